// Stands for React Native's new-architecture entry point (shrunk): release level and the fabric switch.
package N3

object a_2 {
  @JvmField var a = J3.b_2.STABLE
  @JvmField var b = false
}
