// Stand-in for the React Native HTTP client provider and the Expo package list (no Expo package is linked here).
package J

import android.content.Context
import com.facebook.react.ReactInstanceEventListener

object q_2 {
  // A client for the context, holding a cookie-jar container.
  @JvmStatic fun c(context: Context) = Qa.C_2(Qa.C_2.Builder().also { it.i0 = v4.d_2() })

  interface Package {
    fun createReactNativeHostHandlers(context: Context): List<ReactInstanceEventListener>
    fun createApplicationLifecycleListeners(context: Context): List<Any>
  }
  @JvmStatic fun s(): List<Package> = emptyList()
}

class h_2(@JvmField val exif: g1.g_2)
