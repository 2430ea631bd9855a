// Stand-in for Kotlin collection helpers.
package collections

object ListJoiner {
  @JvmStatic fun join(list: Iterable<*>, separator: String, prefix: String?, postfix: String?, transform: ((Any?) -> CharSequence)?, mask: Int): String =
    list.joinToString(separator, prefix ?: "", postfix ?: "", transform = transform)
}

object SizeHints {
  @JvmStatic fun sizeOrDefault(items: Iterable<*>): Int = (items as? Collection<*>)?.size ?: 10
}

object Maps { @JvmStatic fun <K, V> mapOf(pair: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(pair) }
object NoItems : List<Any?> by emptyList()
object NoEntries : HashMap<String, MutableList<String>>()

object Lists {
  @JvmStatic fun single(list: List<*>): Any? = list.single()
  @JvmStatic fun joinToString(list: Iterable<*>, separator: String, prefix: String?, postfix: String?, transform: ((Any?) -> CharSequence)?, mask: Int) =
    list.joinToString(separator, prefix ?: "", postfix ?: "", transform = transform)
}
