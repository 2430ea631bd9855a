package app.activityresult

// Keeps each registered contract with its callback; the index is the launcher's key.
class ResultRegistry {
  @JvmField val entries = mutableListOf<Pair<Any, Any>>()
  fun register(contract: Any, callback: Any): Int { entries += contract to callback; return entries.size - 1 }
}
