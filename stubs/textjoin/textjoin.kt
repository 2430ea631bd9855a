// Stand-in for Kotlin's string concatenation.
package textjoin

object TextJoin { @JvmStatic fun join(a: String, b: String) = a + b }
