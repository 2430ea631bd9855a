// Stand-in for Kotlin's listOf.
package listing

object ListFactory { @JvmStatic fun <T> listOf(item: T): List<T> = kotlin.collections.listOf(item) }
