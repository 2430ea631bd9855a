// Stand-in for a value source, and the double-check provider: the value is built once.
package K6

import inject.ValueProvider

interface c_2 { fun f(): Any? }

object b_2 {
  @JvmStatic fun a(provider: ValueProvider): ValueProvider = object : ValueProvider {
    val built by lazy { provider.getValue() }
    override fun getValue() = built
  }
}
