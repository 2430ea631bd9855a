// Stand-in for shrunk Kotlin collection helpers.
package I2

object a_2 {
  @JvmStatic fun <T> n(item: T): List<T> = listOf(item)
}
