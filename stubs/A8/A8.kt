// Stand-in for the record marker annotation and shrunk Kotlin helpers: the error for an element of an unexpected type, a value converter.
package A8

annotation class P_2

object c_2 {
  @JvmStatic fun b(iterator: Iterator<*>): Throwable = ClassCastException(iterator.next().toString())
  /** An encoder session state's name (states count from 1). */
  @JvmStatic fun s(state: Int) = listOf("NOT_INITIALIZED", "INITIALIZING", "PENDING_RELEASE", "READY", "RELEASED").getOrElse(state - 1) { "null" }
}

interface K_2 { fun f(value: Any?): Any? }
