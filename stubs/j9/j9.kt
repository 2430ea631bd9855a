// Stand-in for Kotlin's Intrinsics (shrunk): the lateinit read check.
package j9

object h_2 {
  @JvmStatic fun l(name: String): Nothing = throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
}
