// Stand-in for the image-decoder header listener.
package animation

import android.graphics.ImageDecoder
import loadkeys.LoadOptions

class HeaderDecodedListener(private val width: Int, private val height: Int, private val options: LoadOptions?) : ImageDecoder.OnHeaderDecodedListener {
  override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
    if (width > 0 && height > 0) decoder.setTargetSize(width, height)
  }
}

interface AnimatedImage {
  fun getFrameCount(): Int
  fun getLoopCount(): Int
}
class AnimationBackend(@JvmField val image: AnimatedImage)
