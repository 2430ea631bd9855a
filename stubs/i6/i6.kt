// Stands for the Play services task API (shrunk): a task settled with a result or a failure, and its listeners.
package i6

fun interface d_2 { fun b(e: Exception) }

class h_2<T>(private val result: T?, private val failure: Exception? = null) {
  @Suppress("UNCHECKED_CAST")
  fun addOnSuccessListener(listener: (T) -> Any?) = apply { if (failure == null) listener(result as T) }
  fun addOnFailureListener(listener: d_2) = apply { failure?.let(listener::b) }
}
