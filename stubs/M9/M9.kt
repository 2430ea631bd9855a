// Stand-in for the shrunk lazily-loaded class scope whose names print in toString.
package M9

open class r_2(@JvmField val h0: () -> Any?) {
  companion object { @JvmField val l0: Array<Any?> = arrayOf("members") }
}
