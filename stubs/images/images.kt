// Stand-in for Fresco's encoded and decoded images.
package images

class EncodedFrame(@JvmField val bufferReference: references.SharedReference?, @JvmField val frameInfo: Any? = null)
class QualityLevel
class DecodedImage(@JvmField val image: Any?, @JvmField val frameInfo: Any?)
