// Stand-in for Fresco's pooled byte buffer.
package memory

class ByteBufferSource(private val buffer: java.nio.ByteBuffer?) {
  fun getByteBuffer() = buffer
  fun getNativePtr() = 0L
  fun size() = buffer?.remaining() ?: 0
}
