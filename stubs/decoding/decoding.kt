// Stand-in for Fresco's image decoder.
package decoding

fun interface ImageFrameDecoder { fun decode(encodedImage: images.EncodedFrame, length: Int, quality: images.QualityLevel, options: decodeoptions.DecodeSettings): images.DecodedImage }
