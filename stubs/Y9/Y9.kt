// Stand-in for Kotlin names and class ids.
package Y9

data class d_2(@JvmField val a: String) {
  fun c() = a.isEmpty()
  override fun toString() = a
}

data class c_2(@JvmField val a: d_2) { override fun toString() = a.a }

data class b_2(@JvmField val a: c_2, @JvmField val b: c_2) : names.ClassIdentifier()

data class e_2(private val name: String) { fun b() = name }
