// Stand-in for the cookie header's text scanning helpers.
package text

object TextScanner {
  /** The first index in [from, to) holding one of [delimiters], else [to]. */
  @JvmStatic fun delimiterOffset(s: String, from: Int, to: Int, delimiters: String) =
    (from until to).firstOrNull { s[it] in delimiters } ?: to
  @JvmStatic fun charOffset(s: String, c: Char, from: Int, to: Int) = (from until to).firstOrNull { s[it] == c } ?: to
  /** The substring of [from, to) without leading and trailing whitespace. */
  @JvmStatic fun trimmedSubstring(from: Int, to: Int, s: String) = s.substring(from, to).trim()
}
