// Stand-in for CameraX's YUV to JPEG conversion and React Native's default native-library loader (a JVM loads no Android native library).
package E6

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import java.io.ByteArrayOutputStream

object a_2 {
  @JvmStatic fun q() = Unit

  // Planes are read as tightly packed I420 (pixel stride 1); the crop is turned to RGB (BT.601) and encoded.
  @JvmStatic fun w(image: B.S_2, crop: Rect, quality: Int, rotation: Int): ByteArray {
    val w = image.getWidth()
    val (y, u, v) = image.i().map { it.q() }
    val px = IntArray(crop.width() * crop.height())
    for (r in crop.top until crop.bottom) for (c in crop.left until crop.right) {
      val l = (y.get(r * w + c).toInt() and 255).toFloat()
      val k = r / 2 * (w / 2) + c / 2
      val cb = (u.get(k).toInt() and 255) - 128f
      val cr = (v.get(k).toInt() and 255) - 128f
      fun ch(f: Float) = f.toInt().coerceIn(0, 255)
      px[(r - crop.top) * crop.width() + c - crop.left] = Color.rgb(ch(l + 1.402f * cr), ch(l - 0.344f * cb - 0.714f * cr), ch(l + 1.772f * cb))
    }
    val out = ByteArrayOutputStream()
    if (!Bitmap.createBitmap(px, crop.width(), crop.height(), Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, quality, out)) throw Q.a_2("YuvImage failed to encode jpeg.", null)
    return out.toByteArray()
  }
}
