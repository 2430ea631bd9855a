// Stand-in for the image picker's crop request and picking results.
package picker

import android.graphics.Bitmap
import expo.modules.imagepicker.ImagePickerOptions
import java.io.File
import java.io.Serializable

class CropRequest(
  @JvmField val sourceUri: String, @JvmField val options: ImagePickerOptions,
  @JvmField val outputFile: File, @JvmField val compressFormat: Bitmap.CompressFormat,
) : Serializable
interface PickingResult
object PickingCancelled : PickingResult
class PickingSuccess(@JvmField val media: List<*>) : PickingResult
