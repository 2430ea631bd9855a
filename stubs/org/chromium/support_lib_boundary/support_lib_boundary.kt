// Stand-in for the WebView support-library boundary interfaces.
package org.chromium.support_lib_boundary

import android.net.Uri
import android.webkit.WebView
import java.lang.reflect.InvocationHandler
import java.util.concurrent.Callable

interface IsomorphicObjectBoundaryInterface { fun getOrCreatePeer(factory: Callable<Any>): Any }
interface JsReplyProxyBoundaryInterface : IsomorphicObjectBoundaryInterface { fun postMessage(message: String) }
interface WebMessageBoundaryInterface {
  val data: String?
  val messagePayload: InvocationHandler
  val ports: Array<InvocationHandler>
}
interface WebMessagePayloadBoundaryInterface {
  val type: Int
  val asString: String?
  val asArrayBuffer: ByteArray?
}
interface WebMessagePortBoundaryInterface { fun close() }
interface WebMessageListenerBoundaryInterface {
  fun onPostMessage(view: WebView, message: InvocationHandler, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: InvocationHandler)
  fun getSupportedFeatures(): Array<String>
}
