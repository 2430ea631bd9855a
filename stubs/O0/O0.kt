// Stand-in for window insets and their controllers and content-info builders.
package O0

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowInsetsController

class A_2(@JvmField val kind: Int, view: View) { @JvmField var X: View? = null }


interface s_2 { fun c(view: View, insets: y0_2): y0_2 }
class InsetValues(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int)
// Window insets by type bit (viewcompat's InsetsImpl); getInsets(mask) joins the types in the mask side by side, f(mask) as InsetValues.
class x0_2(private val byType: Map<Int, android.graphics.Insets>) {
  fun getInsets(mask: Int): android.graphics.Insets = byType.filterKeys { it and mask != 0 }.values.fold(android.graphics.Insets.NONE, android.graphics.Insets::max)
  fun f(mask: Int) = getInsets(mask).let { InsetValues(it.left, it.top, it.right, it.bottom) }
}
// The window insets (viewcompat's InsetsCompat).
class y0_2(@JvmField val a: x0_2) { val impl get() = a; companion object { @JvmField val CONSUMED = y0_2(x0_2(emptyMap())) } }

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
