// Stand-in for the shrunk decode-result callback.
package z9

import android.graphics.Bitmap

interface L_2 {
  fun b(e: Exception)
  fun f(bitmap: Bitmap)
}
