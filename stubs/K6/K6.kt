// Stand-in for the shrunk double-check provider: the value is built once.
package K6

import inject.ValueProvider

object b_2 {
  @JvmStatic fun a(provider: ValueProvider): ValueProvider = object : ValueProvider {
    val built by lazy { provider.getValue() }
    override fun getValue() = built
  }
}
