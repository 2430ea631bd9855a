// Stand-in for a value holder, its module provider, the Expo holder of the shared React host, and cache-key ids.
package J6

import inject.ValueProvider

open class h_2(@JvmField var x: Any? = null)

class e_2(@JvmField val module: k7.c_2, @JvmField val kind: Int) : ValueProvider {
  override fun getValue(): Any? = module
}

object c_2 {
  @JvmField var b: com.facebook.react.ReactHost? = null

  /** The resource ids of a cache key: the URL-safe Base64 SHA-1 of its text. */
  @JvmStatic @Throws(java.io.IOException::class) fun n(key: o2.a_2): List<String> = listOf(
    android.util.Base64.encodeToString(java.security.MessageDigest.getInstance("SHA-1").digest(key.toString().toByteArray()), android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP or android.util.Base64.NO_PADDING))
}
