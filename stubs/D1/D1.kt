// Stand-in for the WebView provider factory and a content-info wrapper.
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
