// Stand-in for the WebView compat glue (reply proxy, its peer factory, feature checks).
package D1

import java.util.concurrent.Callable
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

class h_2(@JvmField val a: JsReplyProxyBoundaryInterface)

class g_2(@JvmField val kind: Int, @JvmField val a: Any?) : Callable<Any> {
  override fun call(): Any = h_2(a as JsReplyProxyBoundaryInterface)
}

class n_2(@JvmField val supported: Boolean) {
  fun b() = supported
  companion object { @JvmField val a = n_2(true) }
}
