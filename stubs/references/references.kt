// Stand-in for Fresco's shared reference: a counted reference to a value.
package references

class SharedReference(private val value: Any?, private val count: java.util.concurrent.atomic.AtomicInteger = java.util.concurrent.atomic.AtomicInteger(1)) : java.io.Closeable {
  fun get() = value
  override fun close() { count.decrementAndGet() }
  companion object { @JvmStatic fun cloneOrNull(ref: SharedReference?): SharedReference = SharedReference(ref!!.value, ref.count.apply { incrementAndGet() }) }
}
