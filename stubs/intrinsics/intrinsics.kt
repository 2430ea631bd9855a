// Stand-in for Kotlin's null and equality checks.
package intrinsics

object Checks {
  @JvmStatic fun checkParameter(name: String, value: Any?) { if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name") }
  @JvmStatic fun checkNotNull(value: Any?) { if (value == null) throw NullPointerException() }
  @JvmStatic fun checkExpression(expression: String, value: Any?) { if (value == null) throw NullPointerException("$expression must not be null") }
  @JvmStatic fun areEqual(a: Any?, b: Any?) = a == b
}
