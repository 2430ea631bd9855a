// Stand-in for a suspend block run for its side effect. Kind 10: after a crop, the source image's Exif tags go into the cropped output file.
package lambdas

import android.content.ContentResolver
import android.media.ExifInterface
import android.net.Uri
import kotlin.coroutines.Continuation

class SuspendBlock(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val kind: Int) : (Any?, Continuation<Any?>) -> Any? {
  override fun invoke(scope: Any?, c: Continuation<Any?>): Any? {
    val request = a as picker.CropRequest
    val source = (b as ContentResolver).openInputStream(Uri.parse(request.sourceUri))!!.use { ExifInterface(it) }
    val output = ExifInterface(request.outputFile)
    // The tags that tell when, with what and where the photo was taken; the cropped file keeps its own size and layout.
    for (tag in listOf(ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL, ExifInterface.TAG_DATETIME_DIGITIZED, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL,
        ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF, ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
        ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF, ExifInterface.TAG_GPS_DATESTAMP, ExifInterface.TAG_GPS_TIMESTAMP))
      source.getAttribute(tag)?.let { output.setAttribute(tag, it) }
    output.saveAttributes()
    return Unit
  }
}
