// Stands for React Native's inspector: tracing state and its listener, the network request listener and the frame timings observer.
package com.facebook.react.devsupport.inspector

interface InspectorNetworkRequestListener {
  fun onHeaders(status: Int, headers: Map<String, String?>)
  fun onData(data: String)
  fun onCompletion()
  fun onError(message: String?)
}

enum class TracingState { DISABLED, ENABLED_IN_BACKGROUND_MODE, ENABLED_IN_CDP_MODE }
fun interface TracingStateListener { fun onStateChanged(state: TracingState, active: Boolean) }

/** Observes frame timings of a window while started. */
class FrameTimingsObserver(@JvmField val screenshots: Boolean, @JvmField val callback: Any?) {
  @JvmField var window: android.view.Window? = null
  @JvmField var running = false
  fun setCurrentWindow(window: android.view.Window?) { this.window = window }
  fun start() { running = true }
  fun stop() { running = false }
}
