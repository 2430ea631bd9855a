// Stand-in for the Kotlin class header reader.
package S9

class c_2(@JvmField val owner: Any, @JvmField val kind: Int) : R9.m_2

enum class a_2(@JvmField val id: Int) {
  UNKNOWN(0), CLASS(1), FILE_FACADE(2), SYNTHETIC_CLASS(3), MULTIFILE_CLASS(4), MULTIFILE_CLASS_PART(5);

  companion object { @JvmField val X: Map<Int, a_2> = entries.associateBy { it.id } }
}

class e_2 {
  @JvmField var f0: a_2? = null
  @JvmField var x: IntArray? = null
  @JvmField var y: String? = null
  @JvmField var X = 0
}
