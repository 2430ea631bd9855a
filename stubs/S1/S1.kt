// Stand-in for the shrunk image-loader model loaders.
package S1

interface s_2
class y_2
interface t_2 { fun I0(factory: y_2): s_2 }
class b_2(@JvmField val a: Any?, @JvmField val b: Any?) : s_2
class C_2 { companion object { @JvmField val b = C_2() } }
class p_2(@JvmField val a: Long)
