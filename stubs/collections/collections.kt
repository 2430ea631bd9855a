// Stand-in for Kotlin collection helpers.
package collections

object ListJoiner {
  @JvmStatic fun join(list: Iterable<*>, separator: String, prefix: String?, postfix: String?, transform: ((Any?) -> CharSequence)?, mask: Int): String =
    list.joinToString(separator, prefix ?: "", postfix ?: "", transform = transform)
}

object SizeHints {
  @JvmStatic fun sizeOrDefault(items: Iterable<*>): Int = (items as? Collection<*>)?.size ?: 10
}
