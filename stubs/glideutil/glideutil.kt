// Stand-in for Glide's small utilities.
package glideutil

import java.io.IOException
import java.io.InputStream

object Arguments { @JvmStatic fun <T> checkNotNull(message: String, value: T?): T = value ?: throw NullPointerException(message) }

class ExceptionCapturingStream(private val wrapped: InputStream) : InputStream() {
  @JvmField var exception: IOException? = null
  override fun read(): Int = try { wrapped.read() } catch (e: IOException) { exception = e; throw e }
}

object HexDigits {
  @JvmField val DIGITS = "0123456789abcdef".toCharArray()
  @JvmField val BUFFER = CharArray(64)
}

class LruStore(private val maxSize: Long) {
  private val map = LinkedHashMap<Any?, Any?>(16, 0.75f, true)
  fun get(key: Any?): Any? = map[key]
  /**
   * Counts each entry as one; Glide's LruCache weighs entries by getSize.
   */
  fun put(key: Any?, value: Any?): Any? = map.put(key, value).also { while (map.size > maxSize) map.remove(map.keys.first()) }
}
