// Stand-in for the WebView support-library boundary interfaces.
package org.chromium.support_lib_boundary

import android.webkit.WebView
import java.lang.reflect.InvocationHandler

interface WebSettingsBoundaryInterface {
  fun setForceDark(value: Int)
  fun setForceDarkBehavior(value: Int)
  fun setPaymentRequestEnabled(enabled: Boolean)
}

/**
 * These three are empty here; the library's statics, provider and converter interfaces declare
 * many methods.
 */
interface StaticsBoundaryInterface
interface WebViewProviderBoundaryInterface
interface WebkitToCompatConverterBoundaryInterface

interface WebViewProviderFactoryBoundaryInterface {
  fun getStatics(): InvocationHandler
  fun getWebkitToCompatConverter(): InvocationHandler
  fun createWebView(webView: WebView): InvocationHandler
  fun getSupportedFeatures(): Array<String>
}

interface IsomorphicObjectBoundaryInterface { fun getOrCreatePeer(factory: java.util.concurrent.Callable<Any>): Any }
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
/**
 * Only close; the library's port also posts messages.
 */
interface WebMessagePortBoundaryInterface { fun close() }
interface WebMessageListenerBoundaryInterface {
  fun onPostMessage(view: WebView, message: InvocationHandler, sourceOrigin: android.net.Uri, isMainFrame: Boolean, replyProxy: InvocationHandler)
  fun getSupportedFeatures(): Array<String>
}
