// Stands for a shrunk Kotlin helper: the error for an element that cannot be of the expected type.
package A8

object c_2 {
  @JvmStatic fun b(iterator: Iterator<*>): Throwable = ClassCastException(iterator.next().toString())
}
