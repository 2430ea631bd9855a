// Stand-in for the WebView support-library boundary interfaces.
package org.chromium.support_lib_boundary

import android.webkit.WebView
import java.lang.reflect.InvocationHandler

interface WebSettingsBoundaryInterface {
  fun setForceDark(value: Int)
  fun setForceDarkBehavior(value: Int)
  fun setPaymentRequestEnabled(enabled: Boolean)
}

interface StaticsBoundaryInterface
interface WebViewProviderBoundaryInterface
interface WebkitToCompatConverterBoundaryInterface

interface WebViewProviderFactoryBoundaryInterface {
  fun getStatics(): InvocationHandler
  fun getWebkitToCompatConverter(): InvocationHandler
  fun createWebView(webView: WebView): InvocationHandler
  fun getSupportedFeatures(): Array<String>
}
