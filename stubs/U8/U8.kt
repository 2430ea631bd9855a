// Stand-in for shrunk Kotlin collection helpers: each hands on to kotlin.collections.
package U8

object y_2 {
  @JvmStatic fun <K, V> N(pairs: Array<out Pair<K, V>>): Map<K, V> = mapOf(*pairs)
}
