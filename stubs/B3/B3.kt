// Stand-in for a flow of given values, and for a provider that hands on another provider's value.
package B3

import inject.ValueProvider

class a_2 private constructor(private val values: List<Any?>, @JvmField val source: ValueProvider?) : Ga.b_2, ValueProvider {
  constructor(values: List<Any?>) : this(values, null)
  constructor(module: k7.c_2, kind: Int, source: ValueProvider) : this(emptyList(), source)
  override suspend fun I(collector: Ga.c_2) { for (v in values) collector.a(v) }
  override fun getValue(): Any? = source!!.getValue()
}
