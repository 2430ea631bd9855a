// Stand-in for the shrunk provider that hands on another provider's value.
package B3

import inject.ValueProvider

class a_2(@JvmField val module: k7.c_2, @JvmField val kind: Int, @JvmField val source: ValueProvider) : ValueProvider {
  override fun getValue(): Any? = source.getValue()
}
