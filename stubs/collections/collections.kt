// Stand-in for Kotlin's empty collections and mapOf.
package collections

object Maps { @JvmStatic fun <K, V> mapOf(pair: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(pair) }
object NoItems : List<Any?> by emptyList()
object NoEntries : HashMap<String, MutableList<String>>()
