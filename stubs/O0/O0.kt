// Stand-in for window insets parts and SDK extension versions.
package O0

import android.os.Build
import android.os.ext.SdkExtensions
import android.view.View

class A_2(@JvmField val kind: Int, view: View) { @JvmField var X: View? = null }

object u0_2 { @JvmStatic fun r(): Int = if (Build.VERSION.SDK_INT >= 30) SdkExtensions.getExtensionVersion(30) else 0 }

interface s_2 { fun c(view: View, insets: y0_2): y0_2 }
class e_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int)
// Insets by type bit; f(mask) joins the types in the mask side by side.
class x0_2(private val byType: Map<Int, e_2>) {
  fun f(mask: Int) = byType.filterKeys { it and mask != 0 }.values
    .fold(e_2(0, 0, 0, 0)) { s, i -> e_2(maxOf(s.a, i.a), maxOf(s.b, i.b), maxOf(s.c, i.c), maxOf(s.d, i.d)) }
}
class y0_2(@JvmField val a: x0_2)
