// Stand-in for the image picker's compressor.
package C1

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.IOException

class a_2 : Z7.g_2 {
  @JvmField var y: Any? = null
  @JvmField var x = 100

  override fun b(uri: Uri, file: File, resolver: ContentResolver): Any {
    val bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: throw IOException("Cannot decode $uri")
    val format = when {
      file.name.endsWith(".png") -> Bitmap.CompressFormat.PNG
      file.name.endsWith(".webp") -> Bitmap.CompressFormat.WEBP_LOSSY
      else -> Bitmap.CompressFormat.JPEG
    }
    file.outputStream().use { bitmap.compress(format, x, it) }
    return Z7.f_2(file, bitmap.width, bitmap.height)
  }
}
