package app.cache

/** Entries of a session held four ways, with a count, all guarded by [lock]. */
class CacheState {
  @JvmField val lock = Any()
  @JvmField val pendingEntries = ArrayList<Any?>()
  @JvmField val activeEntries = ArrayList<Any?>()
  @JvmField val entriesById = HashMap<Any?, Any?>()
  @JvmField val entriesByKey = HashMap<Any?, Any?>()
  @JvmField var count = 0
}
