// Stand-in for the image picker's file copier and compressor results.
package Z7

import android.content.ContentResolver
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import java.io.ByteArrayOutputStream
import java.io.File

interface g_2 { fun b(uri: Uri, file: File, resolver: ContentResolver): Any }

class f_2(@JvmField val file: File, @JvmField val a: Int, @JvmField val b: Int) {
  fun a(resolver: ContentResolver): Any? = ByteArrayOutputStream().also { it.write(file.readBytes()) }
}

/** Reads the written image's Exif tags into a bundle. */
class e_2(private val resolver: ContentResolver, private val image: f_2, private val kind: Int) : () -> Bundle? {
  override fun invoke(): Bundle? {
    val exif = ExifInterface(image.file)
    return Bundle().apply {
      for (tag in listOf(ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_DATETIME, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL, ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LONGITUDE))
        exif.getAttribute(tag)?.let { putString(tag, it) }
    }
  }
}
