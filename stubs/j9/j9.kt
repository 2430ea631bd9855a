// Stand-in for the shrunk Kotlin intrinsics: null checks and equality hand on to kotlin.
package j9

object h_2 {
  @JvmStatic fun f(name: String, value: Any?) { if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name") }
  @JvmStatic fun b(first: Any?, second: Any?) = first == second
  @JvmStatic fun l(name: String): Nothing = throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
}
