package app.util

// The arguments of an annotation that has none.
object EmptyArguments {
  @JvmField val INSTANCE: Map<String, Any?> = emptyMap()
}

object Lists {
  @JvmStatic fun <T> of(vararg items: T): List<T> = items.asList()
}

// An action of one kind.
class IndexedAction(@JvmField val kind: Int)
