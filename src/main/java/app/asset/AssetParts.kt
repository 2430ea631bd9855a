package app.asset

import app.base.IndexedHandler
import java.io.File
import java.io.InputStream
import java.net.URI
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Opens asset URLs and downloads them to files.
class AssetDownloader {
  fun open(uri: URI): InputStream = uri.toURL().openStream()

  suspend fun download(uri: URI, dest: File) = withContext(Dispatchers.IO) { AssetSuspendLambda(this@AssetDownloader, uri, dest, -1).invoke(this) }
}

// A flow whose block sends to a channel; the collector receives what the block sends.
class ChannelFlowSource(
  @JvmField val block: suspend ProducerScope<Any?>.() -> Unit,
  @JvmField val context: CoroutineContext = EmptyCoroutineContext,
  @JvmField val capacity: Int = -3,
  @JvmField val onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    coroutineScope { AssetSuspendLambda(collector, this@ChannelFlowSource, 0).invoke(this) }
  }
}

// Runs a channel flow's block in its producer.
class ProduceBlock(private val flow: ChannelFlowSource, private val unused: Any?, private val kind: Int) : suspend (Any?) -> Unit {
  override suspend fun invoke(scope: Any?) = flow.block(scope as ProducerScope<Any?>)
}

// A queue of messages with one consumer at a time.
class StoreActor(@JvmField val scope: CoroutineScope, @JvmField val consume: suspend (Any?) -> Unit) {
  @JvmField val messageQueue = Channel<Any?>(Channel.UNLIMITED)
  @JvmField val remainingMessages = IndexedHandler(0, AtomicInteger())
}

// The actor's consumer: handles messages until none remain.
class ActorLambda(private val kind: Int, private val unused: Any?, private val actor: StoreActor) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val remaining = actor.remainingMessages.value as AtomicInteger
    do {
      scope.ensureActive()
      actor.consume(actor.messageQueue.receive())
    } while (remaining.decrementAndGet() != 0)
  }
}
