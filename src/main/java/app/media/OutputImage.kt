package app.media

/** An output image: its bytes and size. */
class OutputImage(@JvmField val width: Int, @JvmField val height: Int, @JvmField val data: ByteArray)
