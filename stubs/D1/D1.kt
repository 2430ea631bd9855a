// Stand-in for the WebView provider factory, a content-info wrapper, the reply proxy and its peer factory, and feature checks.
package D1

import android.view.ContentInfo
import java.lang.reflect.InvocationHandler
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

interface r_2 {
  fun getStatics(): StaticsBoundaryInterface
  fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface
  fun h(webView: o7.g_2): WebViewProviderBoundaryInterface
  fun a(): Array<String>
}

class j(@JvmField val info: ContentInfo)

class h_2(@JvmField val a: org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface)

class g_2(@JvmField val kind: Int, @JvmField val a: Any?) : java.util.concurrent.Callable<Any> {
  override fun call(): Any = h_2(a as org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface)
}

/**
 * b() returns a fixed flag; androidx.webkit instead asks the installed WebView whether it supports
 * the feature.
 */
class n_2(@JvmField val supported: Boolean) {
  fun b() = supported
  companion object { @JvmField val a = n_2(true) }
}
