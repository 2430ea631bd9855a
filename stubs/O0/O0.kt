// Stand-in for window insets controllers, content-info builders and SDK extension versions.
package O0

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ext.SdkExtensions
import android.view.View
import android.view.Window
import android.view.WindowInsetsController

class A_2(@JvmField val kind: Int, view: View) { @JvmField var X: View? = null }

object u0_2 { @JvmStatic fun r(): Int = if (Build.VERSION.SDK_INT >= 30) SdkExtensions.getExtensionVersion(30) else 0 }

interface s_2 { fun c(view: View, insets: y0_2): y0_2 }
class InsetValues(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int)
// Insets by type bit; f(mask) joins the types in the mask side by side.
class x0_2(private val byType: Map<Int, InsetValues>) {
  fun f(mask: Int) = byType.filterKeys { it and mask != 0 }.values
    .fold(InsetValues(0, 0, 0, 0)) { s, i -> InsetValues(maxOf(s.a, i.a), maxOf(s.b, i.b), maxOf(s.c, i.c), maxOf(s.d, i.d)) }
}
class y0_2(@JvmField val a: x0_2)

interface e_2 {
  fun a(): android.content.ClipData
  fun g(): Int
  fun i(): Int
  fun j(): android.view.ContentInfo
}

open class B0_2(@JvmField val controller: WindowInsetsController?, @JvmField val keyboard: k7.c_2) { @JvmField var f: Window? = null }

class C0_2(controller: WindowInsetsController?, keyboard: k7.c_2) : B0_2(controller, keyboard)

class A0_2(@JvmField val window: Window, @JvmField val keyboard: k7.c_2)

class z0_2(@JvmField val window: Window, @JvmField val keyboard: k7.c_2)

interface c_2 {
  fun b(uri: Uri?)
  fun setExtras(extras: Bundle?)
  fun d(flags: Int)
  fun build(): f_2
}

class f_2(@JvmField val compat: D1.j)
