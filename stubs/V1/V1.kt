// Stand-in for the shrunk image-header reader and its end-of-data error.
package V1

import java.io.IOException

class g_2 : IOException("Unexpectedly reached end of a file")
interface h_2 {
  fun h(): Int
  fun o(): Short
  fun n(buffer: ByteArray, byteCount: Int): Int
  fun skip(total: Long): Long
}
