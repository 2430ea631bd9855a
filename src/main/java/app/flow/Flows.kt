package app.flow

import app.datastore.DataState
import app.datastore.ReadErrorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile

typealias MutableState = MutableStateFlow<Any?>

// kind 10: first's action on start of the flow last; 11: first dropping while last; else first taking while last.
@Suppress("UNCHECKED_CAST")
class ChainedFlow(private val first: Any?, private val kind: Int, private val last: Any?) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) = when (kind) {
    10 -> (last as Flow<Any?>).onStart(first as suspend FlowCollector<Any?>.() -> Unit)
    11 -> (first as Flow<Any?>).dropWhile(last as suspend (Any?) -> Boolean)
    else -> (first as Flow<Any?>).takeWhile(last as suspend (Any?) -> Boolean)
  }.collect(collector)
}

// The upstream flow with an action when it completes.
@Suppress("UNCHECKED_CAST")
class CompletionFlow(private val upstream: Flow<Any?>, private val action: Any?) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) =
    upstream.onCompletion(action as suspend FlowCollector<Any?>.(Throwable?) -> Unit).collect(collector)
}

// Over a flow of store states: their values, a read error thrown. Elsewhere a holder of its target.
class FlowWrapper(@JvmField val target: Any?) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) = (target as Flow<*>).collect {
    if (it is ReadErrorState) throw it.error
    if (it is DataState) collector.emit(it.value)
  }
}
