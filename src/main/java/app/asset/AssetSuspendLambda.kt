// produce with a start and an overflow policy is internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.asset

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import app.activityresult.ResultRegistry
import app.base.IndexedHandler
import app.compat.IndexedCallback
import app.coroutines.StateLambda
import app.datastore.CompletionLambda
import app.datastore.DataState
import app.datastore.FinalState
import app.datastore.PersistentStore
import app.datastore.ReadErrorState
import app.datastore.StoreLambda
import app.datastore.StoreState
import app.datastore.UninitializedState
import app.datastore.UpdateMessage
import app.fetch.FetchLambda
import app.fetch.ResponseState
import app.filesystem.ModuleLifecycle
import app.filesystem.bindings.ModuleReference
import app.flow.ChainedFlow
import app.flow.CompletionFlow
import app.flow.FlowWrapper
import app.http.HttpResponse
import app.imagepicker.BitmapResult
import app.imagepicker.BitmapSaveRequest
import app.imagepicker.BitmapUtils
import app.imaging.ImageOptions
import app.modules.LauncherSet
import app.modules.ModuleException
import app.preferences.EditLambda
import app.preferences.PreferenceKey
import app.securestore.SecureStoreRepository
import app.settings.SetValueLambda
import app.settings.SettingsStore
import app.support.IndexedFunction
import app.util.IndexedAction
import expo.modules.fetch.NativeResponse
import expo.modules.securestore.SecureStoreOptions
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URI
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.channels.onClosed
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Acts as one suspend function whose behaviour is picked by caseIndex: invoke casts receiver,
 * arg1, arg2 and the call argument p1 to whatever the chosen branch needs and runs that branch.
 * Cases 0–9 cover turning a channel-flow source into emissions, writing to a secure store,
 * draining an HTTP body and then finishing the native response, registering result launchers,
 * updating a stored preference, streaming persistent-store state, queueing an update to the
 * store's actor, saving a bitmap, and tearing down a module lifecycle. Any other index downloads
 * an asset to a file. Arguments that do not match the chosen case fail with ClassCastException.
 */
class AssetSuspendLambda(
    private val receiver: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val caseIndex: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves receiver and arg1 null, so it fits cases that read only arg2 and p1, such as 5, 7 and
     * 9.
     */
    constructor(caseIndex: Int, arg2: Any?) : this(null, null, arg2, caseIndex)

    /**
     * Pins the case to 6, which reads the store from arg1 and the update transform from arg2.
     */
    constructor(store: PersistentStore, transform: suspend (Any?) -> Any?) : this(null, store, transform, 6)

    /**
     * Leaves receiver null, so it fits only cases that never read receiver.
     */
    constructor(arg1: Any?, arg2: Any?, caseIndex: Int) : this(null, arg1, arg2, caseIndex)

    override suspend fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val scope = p1 as CoroutineScope
            val collector = arg1 as FlowCollector<Any?>
            val flow = arg2 as ChannelFlowSource
            // An optional channel (-3) is produced as a buffered one (-2).
            val capacity = if (flow.capacity == Channel.OPTIONAL_CHANNEL) Channel.BUFFERED else flow.capacity
            // ATOMIC start means the producer cannot be cancelled before its block begins, and
            // emitAll consumes the channel until it closes.
            val producer = scope.produce<Any?>(flow.context, capacity, flow.onBufferOverflow, CoroutineStart.ATOMIC, null, ProduceBlock(flow, null, 0))
            collector.emitAll(producer)
            Unit
        }
        1 -> {
            val repository = receiver as SecureStoreRepository
            val key = arg1 as String
            val options = arg2 as SecureStoreOptions
            // Whatever set returns becomes the result of this call.
            repository.set(key, options)
        }
        2 -> {
            val httpResponse = arg1 as HttpResponse
            val response = arg2 as NativeResponse
            val source = httpResponse.body?.source()

            // When the response has no body, nothing is read or finished and the response state is
            // left unchanged.
            if (source != null) {
                try {
                    response.readBody(source)
                } finally {
                    // NonCancellable keeps this step running on the IO dispatcher even when
                    // readBody threw or the caller was cancelled.
                    withContext(NonCancellable + Dispatchers.IO, FetchLambda(httpResponse, null, 0))
                }
                // This is reached only when readBody returned normally; an exception skips it
                // after the finally block.
                finishResponse(response)
            }
            Unit
        }
        3 -> {
            val registry = p1 as ResultRegistry
            val target = arg1 as Ref.ObjectRef<Any?>
            val module = arg2 as ModuleReference
            // The registration is written into the shared ref so the caller can read it after this
            // lambda returns.
            target.element = registry.register(IndexedFunction(15, module), IndexedAction(20))
            Unit
        }
        4 -> {
            val settings = receiver as SettingsStore
            val key = arg1 as PreferenceKey
            val value = arg2 as Long?
            val update = SetValueLambda(key, value, null, 0)
            settings.store.update(EditLambda(update, null, 1))
        }
        5 -> {
            val store = arg2 as PersistentStore
            val collector = p1 as FlowCollector<Any?>
            // The current state is read inside the store's own coroutine context.
            val state = withContext(store.scope.coroutineContext, StoreLambda(store, null, 2)) as StoreState

            // A DataState emits its value, an UninitializedState is treated as impossible, and a
            // ReadErrorState rethrows its stored error; any other state emits nothing here.
            if (state is DataState) {
                collector.emit(state.value)
            } else if (state is UninitializedState) {
                throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            } else if (state is ReadErrorState) {
                throw state.error
            }

            // A FinalState ends collection after the emit above; any other state goes on to follow
            // later updates.
            if (state !is FinalState) {
                val stateFlow = store.stateHolder.flow
                val source = ChainedFlow(StoreLambda(store, null, 0), 10, stateFlow)
                val filtered = ChainedFlow(source, 12, FetchLambda(2, null))
                // The snapshot state read above goes to the last stage, and the completion wrapper
                // is bound to the store.
                val updates = ChainedFlow(filtered, 11, StateLambda(5, null, state))
                val completion = CompletionFlow(FlowWrapper(updates), CompletionLambda(store, null))
                collector.emitAll(completion)
            }
            Unit
        }
        6 -> {
            val store = arg1 as PersistentStore
            val scope = p1 as CoroutineScope
            val ack = CompletableDeferred<Any?>()
            val update = UpdateMessage(
                arg2 as suspend (Any?) -> Any?,
                ack,
                store.stateHolder.currentState(),
                scope.coroutineContext,
            )
            val actor = store.actor
            // trySend never suspends: a closed queue rethrows its cause, or
            // ClosedSendChannelException if it closed normally, and any other failure trips check
            // with IllegalStateException.
            val result = actor.messageQueue.trySend(update)
            result.onClosed { throw it ?: ClosedSendChannelException("Channel was closed normally") }
            check(result.isSuccess)
            // Only the first pending message starts the consumer.
            if ((actor.remainingMessages.value as AtomicInteger).getAndIncrement() == 0) {
                // With the counter at 0, getAndIncrement returns 0 and stores 1, so the consumer
                // is launched; a second message sent before draining sees 1 and only waits in the
                // queue.
                actor.scope.launch(block = ActorLambda(8, null, actor))
            }
            // The actor completes ack, and its value is returned as the result of this call.
            ack.await()
        }
        7 -> {
            val registry = p1 as ResultRegistry
            val launchers = arg2 as LauncherSet
            // The three launchers are registered in a fixed order, and each result is stored on
            // its own field of the set.
            launchers.firstLauncher = registry.register(IndexedCallback(28, launchers), IndexedFunction(27, launchers))
            launchers.secondLauncher = registry.register(FlowWrapper(launchers), IndexedCallback(26, launchers))
            launchers.thirdLauncher = registry.register(IndexedHandler(29, launchers), IndexedHandler(27, launchers))
            Unit
        }
        8 -> {
            val bitmap = arg1 as Bitmap
            val request = receiver as BitmapSaveRequest
            // The returned uri is passed together with the bitmap and the options code to the
            // request.
            val uri = BitmapUtils.save(request.target, bitmap, request.format, request.quality, request.directory)
            request.run(BitmapResult(bitmap, uri, null, (arg2 as ImageOptions).code))
            Unit
        }
        9 -> {
            val lifecycle = arg2 as ModuleLifecycle
            // The mutex serializes teardowns; the job is joined before any listener runs, and
            // release and the owner's onDestroy come only after every listener has been notified.
            lifecycle.mutex.withLock {
                lifecycle.job.join()
                for (listener in lifecycle.listeners) {
                    listener.onDestroy(lifecycle.host)
                }
                lifecycle.release()
                lifecycle.owner.onDestroy()
            }
            Unit
        }
        else -> {
            // This branch handles any caseIndex outside 0 to 9.
            val downloader = receiver as AssetDownloader
            val uri = arg1 as URI
            val dest = arg2 as File
            // Any exception from opening or copying is wrapped in a ModuleException naming the
            // url; on success the result is a file Uri for dest.
            try {
                val stream = downloader.open(uri)
                copyToFile(stream, dest)
                Uri.fromFile(dest)
            } catch (e: Exception) {
                throw ModuleException("Unable to download asset from url: $uri", e)
            }
        }
    }

    private fun finishResponse(response: NativeResponse) {
        // didComplete is sent only if body streaming had started, but the state always becomes
        // BODY_COMPLETED and readyForJSFinalization is always sent.
        if (response.state == ResponseState.BODY_STREAMING_STARTED) {
            response.emit("didComplete")
        }
        response.state = ResponseState.BODY_COMPLETED
        response.emit("readyForJSFinalization")
    }

    private fun copyToFile(closeable: Closeable, file: File): Long {
        // Both use blocks close the output and the input even when the copy throws; the result is
        // the number of bytes copied.
        val copied = closeable.use {
            FileOutputStream(file).use { output ->
                (closeable as InputStream).copyTo(output)
            }
        }
        // An empty copy is only logged: the file stays and 0 is returned.
        if (copied == 0L) {
            Log.w("ExpoAsset", "Asset downloaded to $file is empty. It might be conflicting with another asset, or corrupted.")
        }
        return copied
    }
}
