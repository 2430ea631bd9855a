// Stand-in for CameraX's YUV to JPEG conversion and React Native's default native-library loader (a JVM loads no Android native library).
package E6

import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import java.io.ByteArrayOutputStream

object a_2 {
  @JvmStatic fun q() = Unit

  // Planes are read as tightly packed I420 (pixel stride 1) and turned into NV21 for YuvImage.
  @JvmStatic fun w(image: B.S_2, crop: Rect, quality: Int, rotation: Int): ByteArray {
    val w = image.getWidth()
    val h = image.getHeight()
    val planes = image.i()
    val nv21 = ByteArray(w * h * 3 / 2)
    planes[0].q().apply { rewind() }.get(nv21, 0, w * h)
    val u = planes[1].q()
    val v = planes[2].q()
    for (k in 0 until w * h / 4) { nv21[w * h + 2 * k] = v.get(k); nv21[w * h + 2 * k + 1] = u.get(k) }
    val out = ByteArrayOutputStream()
    if (!YuvImage(nv21, ImageFormat.NV21, w, h, null).compressToJpeg(crop, quality, out)) throw Q.a_2("YuvImage failed to encode jpeg.", null)
    return out.toByteArray()
  }
}
