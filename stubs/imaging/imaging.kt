// Stand-in for a pool of bitmap buffers: at most [max] kept.
package imaging

class BitmapBuffers(@JvmField val max: Int) { @JvmField val buffers = ArrayDeque<ByteArray>() }
