// Stand-in for the module library's coded error and string helper.
package common

open class CodedError(message: String, @JvmField val code: Int) : Exception(message)
object StringHelpers {
  @JvmStatic fun concat(a: String, b: String, c: String) = a + b + c
  @JvmStatic fun appendClosing(sb: StringBuilder, suffix: String, closing: Char) = sb.append(suffix).append(closing).toString()
}
