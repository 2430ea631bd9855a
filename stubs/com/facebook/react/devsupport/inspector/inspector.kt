// Stand-in for the inspector's network request listener.
package com.facebook.react.devsupport.inspector

interface InspectorNetworkRequestListener {
  fun onHeaders(status: Int, headers: Map<String, String?>)
  fun onData(data: String)
  fun onCompletion()
  fun onError(message: String?)
}
