// Stand-in for the module library's coded error and string helper.
package common

open class CodedError(message: String, @JvmField val code: Int) : Exception(message)
object StringHelpers { @JvmStatic fun concat(a: String, b: String, c: String) = a + b + c }
