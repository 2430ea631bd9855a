// Stand-in for shrunk Kotlin helpers: the element-type error, the record marker and a value converter.
package A8

object c_2 {
  @JvmStatic fun b(iterator: Iterator<*>): Throwable = ClassCastException(iterator.next().toString())
}

annotation class P_2

interface K_2 { fun f(value: Any?): Any? }
