// Stands for Kotlin's Intrinsics (shrunk): hands on to kotlin.jvm.internal.Intrinsics.
package j9

import kotlin.jvm.internal.Intrinsics

object h_2 {
  @JvmStatic fun f(name: String, value: Any?) = Intrinsics.checkNotNullParameter(value, name)
}
