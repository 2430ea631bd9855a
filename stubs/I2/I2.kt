// Stands for the Expo application-lifecycle dispatcher's cache (shrunk).
package I2

object a_2 {
  @JvmField var X: List<Any>? = null
}
