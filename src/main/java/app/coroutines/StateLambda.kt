package app.coroutines

import app.datastore.DataState

// kind 5: true for a state no newer than the one already seen.
class StateLambda(private val kind: Int, private val unused: Any?, private val seen: Any?) : suspend (Any?) -> Any? {
  override suspend fun invoke(p1: Any?): Any? = p1 === seen || p1 is DataState && seen is DataState && p1.version <= seen.version
}
