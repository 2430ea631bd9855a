// Stand-in for React Native's application context.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper

open class ReactApplicationContext(base: Context) : ContextWrapper(base)

abstract class JSBundleLoader
fun interface JavaScriptExecutorFactory { fun create(): Any }

enum class ReactMarkerConstants { REACT_CONTEXT_THREAD_END, VM_INIT }

/** Keeps the markers logged, in order. */
object ReactMarker {
  @JvmField val logged = java.util.concurrent.CopyOnWriteArrayList<ReactMarkerConstants>()
  @JvmStatic fun logMarker(marker: ReactMarkerConstants) { logged.add(marker) }
}

/** A runnable for the UI thread; its work is in runGuarded. */
abstract class GuardedRunnable(@JvmField val context: ReactApplicationContext) : Runnable {
  override fun run() = runGuarded()
  abstract fun runGuarded()
}
