// Stand-in for a flow of given values.
package B3

class a_2(private val values: List<Any?>) : Ga.b_2 { override suspend fun I(collector: Ga.c_2) { for (v in values) collector.a(v) } }
