// Stand-in for precondition checks.
package Za

object d_2 { @JvmStatic fun h(message: String, ok: Boolean) { if (!ok) throw IllegalStateException(message) } }
