// Stand-in for the shrunk provider that combines two providers' values.
package J5

import inject.ValueProvider

class m_2(@JvmField val a: ValueProvider, @JvmField val b: ValueProvider, @JvmField val module: k7.c_2, @JvmField val kind: Int) : ValueProvider {
  override fun getValue(): Any? = a.getValue() to b.getValue()
}
