// Stand-in for the record marker annotation and a shrunk Kotlin helper (the error for an element of an unexpected type).
package A8

annotation class P_2

object c_2 {
  @JvmStatic fun b(iterator: Iterator<*>): Throwable = ClassCastException(iterator.next().toString())
}
