package app.imagepicker.bridge

import android.graphics.Bitmap
import android.net.Uri
import crop.CropRequest
import expo.modules.imagepicker.ImagePickerOptions
import java.io.File

/**
 * Builds a [CropRequest] for [sourceUri] and hands it to the host's
 * crop image launcher, returning the launcher's result.
 */
suspend fun CropHost.cropImageContinuation(
  sourceUri: Uri,
  options: ImagePickerOptions,
  outputFile: File,
  compressFormat: Bitmap.CompressFormat,
): Any? {
  val launcher = cropImageLauncher
  val uriString = sourceUri.toString()
  // The launcher's result is returned unchanged, without inspection or conversion.
  return launcher.crop(
    CropRequest(uriString, options, outputFile, compressFormat),
  )
}
