/*
 * Keeps one value in a file as a Java-serialized object and exposes it as a DataStore.
 * StateHolder's state flow holds the current StoreState, starting uninitialized. readState fills
 * it from the file once, under a mutex. The actor hands each UpdateMessage to handle, one at a
 * time; handle writes the file only when the value changes and then raises the version.
 * StoreLambda and CompletionLambda count the collectors of data up and down.
 */
package app.datastore

import androidx.datastore.core.DataStore
import app.asset.AssetSuspendLambda
import app.asset.StoreActor
import app.flow.MutableState
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * A store starts uninitialized until read, then holds data, a read error or a final state.
 */
sealed class StoreState
object UninitializedState : StoreState()
/**
 * version is 0 after the first read and grows by one for each written change; StateLambda uses it
 * to skip states no newer than one already seen.
 */
class DataState(@JvmField val value: Any?, @JvmField val version: Int) : StoreState()
/**
 * Stays held once set: readState returns it on every later call, and handle rethrows its error for
 * each update.
 */
class ReadErrorState(@JvmField val error: Throwable) : StoreState()
class FinalState(@JvmField val error: Throwable) : StoreState()

class StateHolder {
  /**
   * Starts uninitialized so that the first readState goes to the file.
   */
  @JvmField val flow: MutableState = MutableStateFlow(UninitializedState)
  fun currentState() = flow.value as StoreState
}

/**
 * One update request: the transform, the deferred that receives its result or error, and the
 * caller's context the transform runs in.
 */
class UpdateMessage(
  @JvmField val transform: suspend (Any?) -> Any?,
  @JvmField val ack: CompletableDeferred<Any?>,
  @JvmField val lastState: StoreState,
  @JvmField val callerContext: CoroutineContext,
)

// A data store kept in one file as a serialized value; updates run one at a time through its actor.
class PersistentStore(
  private val file: File,
  private val default: Any? = null,
  @JvmField val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
) : DataStore<Any?> {
  @JvmField val stateHolder = StateHolder()
  /**
   * Raised by StoreLambda kind 0 and lowered by CompletionLambda.
   */
  @JvmField val collectors = AtomicInteger()
  /**
   * Makes readState's check-then-read atomic, so two callers never both read the file.
   */
  private val readLock = Mutex()
  @JvmField val actor = StoreActor(scope) { handle(it as UpdateMessage) }

  override val data: Flow<Any?> = flow { AssetSuspendLambda(5, this@PersistentStore).invoke(this) }

  override suspend fun updateData(transform: suspend (t: Any?) -> Any?): Any? =
    coroutineScope { AssetSuspendLambda(this@PersistentStore, transform).invoke(this) }

  suspend fun update(transform: suspend (Any?) -> Any?) = updateData(transform)

  // Reads the file once; later calls give the held state.
  suspend fun readState(): StoreState = readLock.withLock {
    val current = stateHolder.currentState()
    // Any state but uninitialized, a read error included, is returned as is, so the file is read
    // at most once.
    if (current !is UninitializedState) return current
    val read = try {
      // A missing file gives the default at version 0; an existing file is deserialized with a
      // single readObject.
      DataState(if (file.exists()) ObjectInputStream(file.inputStream()).use { it.readObject() } else default, 0)
    } catch (e: Exception) {
      // An exception from opening or deserializing becomes the held state instead of escaping.
      ReadErrorState(e)
    }
    // Published before the lock is released, so the next caller returns early.
    stateHolder.flow.value = read
    read
  }

  private suspend fun handle(message: UpdateMessage) {
    try {
      val state = readState()
      // Both error states fail the update with their stored error and leave the file alone.
      if (state is ReadErrorState) throw state.error
      if (state is FinalState) throw state.error
      state as DataState
      // The transform runs with the caller's context rather than the store's scope.
      val next = withContext(message.callerContext) { message.transform(state.value) }
      // Equality, not identity: a transform that returns an equal value writes nothing and keeps
      // the version, so version 3 stays 3.
      if (next != state.value) {
        // The file is written before the new state is published, so a throwing write leaves the
        // held state at the old value.
        ObjectOutputStream(file.outputStream()).use { it.writeObject(next) }
        stateHolder.flow.value = DataState(next, state.version + 1)
      }
      message.ack.complete(next)
    } catch (e: Throwable) {
      message.ack.completeExceptionally(e)
    }
  }
}

// kind 0 counts a starting collector, kind 2 reads the state.
class StoreLambda(private val store: PersistentStore, private val unused: Any?, private val kind: Int) : suspend (Any?) -> Any? {
  /**
   * kind 0 returns the new collector count; every other kind reads the state.
   */
  override suspend fun invoke(p1: Any?): Any? = if (kind == 0) store.collectors.incrementAndGet() else store.readState()
}

// Counts a collector off when its flow completes.
class CompletionLambda(private val store: PersistentStore, private val unused: Any?) : suspend (FlowCollector<Any?>, Throwable?) -> Unit {
  /**
   * The cause p2 is not looked at; each completion lowers the count by one.
   */
  override suspend fun invoke(p1: FlowCollector<Any?>, p2: Throwable?) { store.collectors.decrementAndGet() }
}
