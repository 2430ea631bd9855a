// Stand-in for Kotlin's string prefix, suffix and trim helpers.
package strings

object StringMatching {
  @JvmStatic fun startsWith(s: String, prefix: String, ignoreCase: Boolean) = s.startsWith(prefix, ignoreCase)
  @JvmStatic fun endsWith(s: String, suffix: String, ignoreCase: Boolean) = s.endsWith(suffix, ignoreCase)
}
object StringTrimming { @JvmStatic fun trim(s: String): CharSequence = s.trim() }
