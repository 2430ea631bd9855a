// Stand-in for the image cropper's request.
package crop

import android.graphics.Bitmap
import expo.modules.imagepicker.ImagePickerOptions
import java.io.File

class CropRequest(@JvmField val sourceUri: String, @JvmField val options: ImagePickerOptions, @JvmField val outputFile: File, @JvmField val format: Bitmap.CompressFormat)
