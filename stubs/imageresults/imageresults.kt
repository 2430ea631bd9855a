// Stand-in for an image loader's result listener.
package imageresults

import android.graphics.Bitmap

interface ImageResultListener {
  fun onImageLoaded(bitmap: Bitmap)
  fun onImageFailed(exc: Exception)
}
