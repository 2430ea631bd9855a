package app.preferences

@JvmInline value class PreferenceKey(val name: String)

// kind 1: a copy of the preferences map with the update applied.
class EditLambda(private val update: suspend (Any?) -> Any?, private val unused: Any?, private val kind: Int) : suspend (Any?) -> Any? {
  override suspend fun invoke(p1: Any?): Any? = HashMap(p1 as Map<*, *>? ?: emptyMap<Any, Any>()).also { update(it) }
}
