// Stand-in for CameraX's device quirks: the quirks that apply to this device.
package O

import android.os.Build
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import java.util.Locale

class a_2 {
  companion object {
    @JvmStatic val a get() = H.H0_2(listOfNotNull(LargeJpegImageQuirk().takeIf {
      "Samsung".equals(Build.BRAND, true) && Build.MODEL.uppercase(Locale.US) in LargeJpegImageQuirk.a || LargeJpegImageQuirk.e()
    }))
  }
}
