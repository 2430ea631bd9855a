// Stands for React Native's inspector: tracing state and its listener, and the network request listener.
package com.facebook.react.devsupport.inspector

enum class TracingState { DISABLED, ENABLED_IN_BACKGROUND_MODE, ENABLED_IN_CDP_MODE }
fun interface TracingStateListener { fun onStateChanged(state: TracingState, active: Boolean) }

interface InspectorNetworkRequestListener {
  fun onHeaders(status: Int, headers: Map<String, String?>)
  fun onData(data: String)
  fun onCompletion()
  fun onError(message: String?)
}
