// Stand-in for the React Native HTTP client provider.
package J

import android.content.Context

object q_2 {
  // A client for the context, holding a cookie-jar container.
  @JvmStatic fun c(context: Context) = Qa.C_2(Qa.C_2.Builder().also { it.i0 = v4.d_2() })
}

class h_2(@JvmField val exif: g1.g_2)
