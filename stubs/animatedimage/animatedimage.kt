// Stand-in for Fresco's animated image builder: no webp decoder is registered here until a test sets one.
package animatedimage

class AnimatedImageBuilder(@JvmField val supplier: Any?, @JvmField val executor: Any?, @JvmField val config: Any?) {
  companion object {
    @JvmField var webpDecoder: Any? = null
    @JvmStatic fun createImage(frameInfo: Any?, options: decodeoptions.DecodeSettings, image: Any?) = images.DecodedImage(image, frameInfo)
  }
}
