// Stands for React Native's bridgeless host: here only its error handling.
package com.facebook.react.runtime

import java.util.concurrent.atomic.AtomicInteger

class ReactHostImpl {
  @JvmField var lastError: Exception? = null
  fun h(e: Exception) { lastError = e }
  companion object { @JvmField val z = AtomicInteger() }
}
