package app.settings

import app.datastore.PersistentStore
import app.preferences.PreferenceKey

class SettingsStore(@JvmField val store: PersistentStore)

// kind 0: sets the key's value in the map, or removes it for null.
class SetValueLambda(private val key: PreferenceKey, private val value: Any?, private val unused: Any?, private val kind: Int) : suspend (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override suspend fun invoke(p1: Any?): Any? = (p1 as MutableMap<String, Any?>).let { if (value == null) it.remove(key.name) else it.put(key.name, value) }
}
