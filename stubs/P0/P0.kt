// Stand-in for media compressor and encoder registries.
package P0

open class g_2

open class h_2(@JvmField val owner: Any)

class i(owner: Any) : h_2(owner)
