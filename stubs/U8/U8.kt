// Stand-in for shrunk Kotlin collection helpers: each hands on to kotlin.collections.
package U8

object y_2 {
  @JvmStatic fun <K, V> N(pairs: Array<out Pair<K, V>>): Map<K, V> = mapOf(*pairs)
}

object k_2 {
  @JvmStatic fun W(items: List<*>): Any? = items.firstOrNull()
  @JvmStatic fun h0(items: Collection<*>, item: Any?): List<Any?> = items + item
}

object C_2 {
  @JvmStatic fun C(set: Set<*>, items: Iterable<*>): LinkedHashSet<Any?> = LinkedHashSet<Any?>(set).apply { addAll(items) }
}

object l_2 {
  @JvmStatic fun <T> C(items: Array<out T>): List<T> = items.asList()
}

object u_2 {
  @JvmField val x: Map<String, Any?> = emptyMap()
}
