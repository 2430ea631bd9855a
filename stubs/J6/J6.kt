// Stand-in for a value holder, its module provider, and the Expo holder of the shared React host.
package J6

import inject.ValueProvider

open class h_2(@JvmField var x: Any? = null)

class e_2(@JvmField val module: k7.c_2, @JvmField val kind: Int) : ValueProvider {
  override fun getValue(): Any? = module
}

object c_2 {
  @JvmField var b: com.facebook.react.ReactHost? = null
}
