// Stand-in for Fresco's animated image builder: the GIF decoder is registered, as the GIF module is here.
package animatedimage

class AnimatedImageBuilder(@JvmField val supplier: Any?, @JvmField val executor: Any?, @JvmField val config: Any?) {
  companion object {
    @JvmField var gifDecoder: Any? = com.facebook.animated.gif.GifImage
    @JvmStatic fun createImage(frameInfo: Any?, options: decodeoptions.DecodeSettings, image: Any?) = images.DecodedImage(image, frameInfo)
  }
}
