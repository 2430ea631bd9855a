// Stand-in for a value holder (the component) and its module provider.
package J6

import inject.ValueProvider

open class h_2(@JvmField var x: Any? = null)
class e_2(@JvmField val module: k7.c_2, @JvmField val kind: Int) : ValueProvider {
  override fun getValue(): Any? = module
}
