package app.fetch

import app.datastore.FinalState
import java.io.Closeable

enum class ResponseState { INITIALIZED, BODY_STREAMING_STARTED, BODY_COMPLETED }

// kind 0 closes its target; kind 2 is true until a final state.
class FetchLambda(private val target: Any?, private val unused: Any?, private val kind: Int) : suspend (Any?) -> Any? {
  constructor(kind: Int, unused: Any?) : this(null, unused, kind)

  override suspend fun invoke(p1: Any?): Any? = if (kind == 0) (target as Closeable).close() else p1 !is FinalState
}
