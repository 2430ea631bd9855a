// Stands for the Expo application-lifecycle dispatcher's cache (shrunk) and a one-item list.
package I2

object a_2 {
  @JvmField var X: List<Any>? = null
  @JvmStatic fun <T> n(item: T): List<T> = listOf(item)
}
