// Stand-in for the image-header byte reader.
package header

import java.io.IOException

class EndOfStreamException : IOException("Unexpectedly reached end of a file")
interface ByteReader {
  @Throws(IOException::class) fun readBytes(buffer: ByteArray, count: Int): Int
  @Throws(IOException::class) fun readUnsignedByte(): Short
  @Throws(IOException::class) fun readUnsignedShort(): Int
  @Throws(IOException::class) fun skip(total: Long): Long
}
