// Stand-in for string concatenation helpers.
package text

object Concat {
  @JvmStatic fun concat(a: String, b: String) = a + b
  @JvmStatic fun concat3(a: String, b: String, c: String) = a + b + c
}
