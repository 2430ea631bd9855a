// Stand-in for the image cropper's shrunk source enum and crop-window handler.
package k2

import android.graphics.RectF

enum class k_2 { CAMERA, GALLERY }

class z_2 {
  @JvmField val a = RectF()
  @JvmField var maxWidth = 0f
  @JvmField var maxHeight = 0f
  fun g() = RectF(a)
  fun c() = maxWidth
  fun b() = maxHeight
}
