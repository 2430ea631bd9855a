// Stand-in for the shrunk lazy-value reader.
package W5

object a_2 {
  @JvmStatic fun n(value: () -> Any?, property: Any?): Any? = value()
}
