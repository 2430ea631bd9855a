// Stand-in for the record marker annotation and shrunk Kotlin helpers: the error for an element of an unexpected type, a value converter.
package A8

annotation class P_2

object c_2 {
  @JvmStatic fun b(iterator: Iterator<*>): Throwable = ClassCastException(iterator.next().toString())
}

interface K_2 { fun f(value: Any?): Any? }
