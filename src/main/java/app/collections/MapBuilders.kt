/*
 * Builds an insertion-ordered map from pairs; a repeated key takes its last value.
 */
package app.collections

object MapBuilders { @JvmStatic fun <K, V> mapOf(pairs: Array<Pair<K, V>>): Map<K, V> = linkedMapOf(*pairs) }
