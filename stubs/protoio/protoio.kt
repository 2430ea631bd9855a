// Stand-in for the protobuf output stream.
package protoio

import java.io.OutputStream

/**
 * Writes each byte straight to the stream; protobuf's CodedOutputStream buffers until flush.
 */
class ProtoWriter(private val out: OutputStream) {
  fun writeTag(number: Int, wireType: Int) = writeVarint((number shl 3 or wireType).toLong())
  fun writeVarint(value: Long) {
    var v = value
    while (v and 0x7FL.inv() != 0L) { out.write(((v and 0x7F) or 0x80).toInt()); v = v ushr 7 }
    out.write(v.toInt())
  }
  fun writeRaw(bytes: ByteArray) = out.write(bytes)
}
