// Stand-in for shrunk Kotlin collection helpers: each hands on to kotlin.collections.
package U8

object y_2 {
  @JvmStatic fun <K, V> N(pairs: Array<out Pair<K, V>>): Map<K, V> = mapOf(*pairs)
}

object l_2 {
  @JvmStatic fun <T> C(items: Array<out T>): List<T> = items.asList()
}

object u_2 {
  @JvmField val x: Map<String, Any?> = emptyMap()
}
