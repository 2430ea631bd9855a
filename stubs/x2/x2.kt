// Stand-in for Fresco's shared, counted references.
package x2

import java.io.Closeable

/**
 * Dropping the last reference only zeroes the count; Fresco would then release the value.
 */
class b_2 private constructor(private val shared: Shared) : Closeable {
  private var closed = false

  class Shared(@JvmField val value: Any) { @JvmField var refs = 1 }

  @Synchronized fun isValid() = !closed
  @Synchronized fun u(): Any { check(!closed); return shared.value }
  override fun close() {
    synchronized(this) { if (closed) return; closed = true }
    synchronized(shared) { shared.refs-- }
  }
  fun refs() = shared.refs

  companion object {
    @JvmStatic fun of(value: Any) = b_2(Shared(value))
    @JvmStatic fun l(ref: b_2?): b_2? = ref?.let { synchronized(it) { if (it.closed) null else b_2(it.shared).also { synchronized(it.shared) { it.shared.refs++ } } } }
    @JvmStatic fun s(ref: b_2?) { ref?.close() }
  }
}
