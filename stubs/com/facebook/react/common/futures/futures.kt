// Stands for React Native's settable future.
package com.facebook.react.common.futures

import java.util.concurrent.CompletableFuture

class SimpleSettableFuture {
  private val future = CompletableFuture<Any?>()
  fun set(value: Any?) { check(future.complete(value)) { "Result has already been set!" } }
  fun setException(e: Exception) { check(future.completeExceptionally(e)) { "Result has already been set!" } }
  fun get(): Any? = future.get()
}
