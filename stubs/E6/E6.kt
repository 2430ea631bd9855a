// Stands for React Native's default native-library loader (shrunk): a JVM loads no Android native libraries.
package E6

object a_2 {
  @JvmStatic fun q() = Unit
}
