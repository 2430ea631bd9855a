// Stand-in for the transport context [k_2] (backend name [a]) and event [i].
package u5

data class k_2(@JvmField val a: String)
data class i(@JvmField val name: String, @JvmField val metadata: Map<String, String> = emptyMap())
