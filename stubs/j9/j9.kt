// Stand-in for Kotlin's null-check intrinsics: hands on to kotlin.jvm.internal.Intrinsics.
package j9

import kotlin.jvm.internal.Intrinsics

object h_2 {
  @JvmStatic fun b(a: Any?, b: Any?) = Intrinsics.areEqual(a, b)
  @JvmStatic fun c(value: Any?) = Intrinsics.checkNotNull(value)
  @JvmStatic fun e(expression: String, value: Any?) = Intrinsics.checkNotNullExpressionValue(value, expression)
  @JvmStatic fun f(name: String, value: Any?) = Intrinsics.checkNotNullParameter(value, name)
  @JvmStatic fun l(name: String): Nothing = throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
}
