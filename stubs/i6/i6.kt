// Stand-in for a task and its continuation.
package i6

interface a_2 { fun n(h: h_2?): Any }
open class h_2(@JvmField var result: Any? = null, @JvmField var error: Exception? = null) {
  // The result, or the failure: rethrown when it is of the given type, else wrapped.
  fun <X : Throwable> f(type: Class<X>): Any? {
    val e = error ?: return result
    if (type.isInstance(e)) throw e
    throw IllegalStateException(e)
  }
}
