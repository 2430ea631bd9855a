// Stands for the Play services task API (shrunk): a task settled with a result or a failure, its listeners and continuations.
package i6

fun interface d_2 { fun b(e: Exception) }
interface a_2 { fun n(h: h_2?): Any }

fun interface c_2 { fun onComplete(task: h_2) }

open class h_2(@JvmField val result: Any? = null, @JvmField val error: Exception? = null) {
  // The result, or the failure: rethrown when it is of the given type, else wrapped.
  fun <X : Throwable> f(type: Class<X>): Any? {
    val e = error ?: return result
    if (type.isInstance(e)) throw e
    throw IllegalStateException(e)
  }
}

// The same task typed by its result, for Kotlin listeners.
class Task<T>(result: T?, failure: Exception? = null) : h_2(result, failure) {
  @Suppress("UNCHECKED_CAST")
  fun addOnSuccessListener(listener: (T) -> Any?) = apply { if (error == null) listener(result as T) }
  fun addOnFailureListener(listener: d_2) = apply { error?.let(listener::b) }
}
