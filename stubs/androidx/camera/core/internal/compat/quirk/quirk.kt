// Stand-in for CameraX device quirks.
package androidx.camera.core.internal.compat.quirk

import android.os.Build
import java.util.Locale

interface Quirk
class ImageCaptureFailedForSpecificCombinationQuirk : Quirk
class PreviewGreenTintQuirk : Quirk
class IncorrectJpegMetadataQuirk : Quirk
class LargeJpegImageQuirk : Quirk {
  companion object {
    /**
     * Only five Samsung models are listed in this stub, while CameraX's quirk lists many more
     * devices.
     */
    @JvmField val a: Set<String> = setOf("SM-A520F", "SM-A520L", "SM-A520K", "SM-A520S", "SM-A520W")
    private val vivo = setOf("V2244A", "V2243A")
    @JvmStatic fun e() = "vivo".equals(Build.BRAND, true) && Build.MODEL.uppercase(Locale.US) in vivo
  }
}
