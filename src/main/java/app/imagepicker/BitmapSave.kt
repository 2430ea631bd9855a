package app.imagepicker

import android.graphics.Bitmap
import android.net.Uri
import java.io.File

class BitmapResult(@JvmField val bitmap: Bitmap, @JvmField val uri: Uri?, @JvmField val error: Throwable?, @JvmField val code: Int)

// A bitmap to save under a name in a folder; run hands on the result.
class BitmapSaveRequest(
  @JvmField val target: String,
  @JvmField val format: Bitmap.CompressFormat,
  @JvmField val quality: Int,
  @JvmField val directory: File,
  private val onResult: (BitmapResult) -> Unit,
) {
  fun run(result: BitmapResult) = onResult(result)
}

object BitmapUtils {
  // Compresses the bitmap to <directory>/<name>.<format> and gives the file's Uri.
  @JvmStatic fun save(name: String, bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int, directory: File): Uri {
    directory.mkdirs()
    val file = File(directory, "$name." + if (format == Bitmap.CompressFormat.JPEG) "jpg" else format.name.lowercase())
    file.outputStream().use { bitmap.compress(format, quality, it) }
    return Uri.fromFile(file)
  }
}
