// Stand-in for window insets parts and SDK extension versions.
package O0

import android.os.Build
import android.os.ext.SdkExtensions
import android.view.View

class A_2(@JvmField val kind: Int, view: View) { @JvmField var X: View? = null }

object u0_2 { @JvmStatic fun r(): Int = if (Build.VERSION.SDK_INT >= 30) SdkExtensions.getExtensionVersion(30) else 0 }
