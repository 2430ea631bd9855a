// Stand-in for the library-version registry and user-agent publisher; c_2 also holds a module.
package k7

interface d_2 { fun g(container: V2.c_2?): Any? }
class a_2(@JvmField val name: String, @JvmField val version: String)
class c_2(@JvmField val a: Any?) { companion object { @JvmField var y: c_2? = null } }
class b_2(@JvmField val versions: Set<Any?>, @JvmField val registrar: c_2) {
  fun a() = versions.filterIsInstance<a_2>().joinToString(" ") { "${it.name}/${it.version}" }
}
