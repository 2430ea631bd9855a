// Stand-in for Glide's byte-array pool.
package P1

import java.util.ArrayDeque

/**
 * Unbounded and type-blind, unlike Glide's evicting array pool.
 */
class f_2 {
  private val free = ArrayDeque<ByteArray>()
  fun c(size: Int, type: Class<*>): Any = synchronized(free) { free.firstOrNull { it.size >= size }?.also { free.remove(it) } } ?: ByteArray(size)
  fun g(array: Any) = synchronized(free) { free.add(array as ByteArray) }
}
