// Stand-in for the descriptor library's common helpers.
package common

enum class Visibility { PUBLIC }

object Lists {
  @JvmStatic fun <T> of(vararg items: T): List<T> = items.asList()
}

open class CodedError(message: String, @JvmField val code: Int) : Exception(message)

object StringHelpers {
  @JvmStatic fun concat(a: String, b: String, c: String) = a + b + c
  @JvmStatic fun appendClosing(sb: StringBuilder, suffix: String, closing: Char) = sb.append(suffix).append(closing).toString()
}
