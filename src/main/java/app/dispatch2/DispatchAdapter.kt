/*
 * Routes many unrelated callback interfaces through one object: the integer kind picks the branch,
 * and the target is cast to whatever type that branch needs. attachCompleter wires completers into
 * camera shutdown, repository deinit, fetch, settable-future, surface-close and stream-update
 * flows. onImageAvailable either counts and forwards an image or runs a capture pipeline's
 * retry-or-fail handling, and onCommitContent turns IME commits into content-receive payloads.
 * onApplyInsets feeds insets to a view's height or to a host view in dip, and execute runs
 * event-store database work inside transactions. No state exists beyond the two constructor
 * values, so a kind paired with the wrong target type fails with a ClassCastException at the cast.
 */
package app.dispatch2

import app.tasks.DispatchRunnable

import android.content.ClipData
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputConnection

import animatedimage.AnimatedImageBuilder
import animationfactory.FactorySupplier

import bridge.PendingCall

import camera.CameraRegistry
import camera.CameraUnit
import camera.ImageAvailableListener
import camera.ImageReaderProxy
import camera.MutableOptions
import camera.StreamSession
import app.dispatch3.TaskRunnable

import cameraview.HandleConsumer
import camerastate.CameraStateValue

import capture.CaptureErrorRunnable
import capture.CaptureRequestState

import church.apostoliccommunity.accmobile.AppUpdateModule
import church.apostoliccommunity.accmobile.GpsCameraActivity
import church.apostoliccommunity.accmobile.UpdateContext

import com.facebook.animated.gif.GifImage
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.uimanager.y_2
import com.google.android.gms.internal.auth.m_2
import com.google.firebase.messaging.E_2

import componentcontainer.ComponentContainer
import components.ComponentFactory

import concurrent.Completer
import concurrent.Resolver

import contentinfo.ContentInfoBuilderApi31

import core.CameraHandle
import core.CameraRuntime
import core.CaptureException
import core.CommitContentListener
import core.InputContentInfo
import core.QueryFunction
import core.SafeCloseReader

import decodeoptions.DecodeSettings
import decoding.ImageFrameDecoder

import fetch.FetchRequest

import functions.UnaryFunction

import futures.AsyncMapper
import futures.CompletedFuture

import images.DecodedImage
import images.EncodedFrame
import images.QualityLevel

import inputcontent.InputContentInfoImpl

import insets.InsetsHostView
import insetsupdate.InsetsUpdateRunnable

import listenable.PendingResult

import mapping.Mapper

import memory.ByteBufferSource

import metrics.ClientMetrics
import metrics.DropReason
import metricsbuilder.ClientMetricsBuilder

import pipeline.CapturePipeline

import preview.CameraHolder

import processing.SettableFutureHolder
import processing.SurfaceOutputEntry

import references.SharedReference

import scheduling.Uploader

import store.SQLiteEventStore
import store.StoreFunction

import sync.CriticalSection

import tasks.CompleteListener
import tasks.SuccessListener
import tasks.TaskResult

import threading.ThreadChecks

import transport.TransportContext

import units.PixelConversions

import video.StreamUpdateCallback
import video.VideoCaptureHost

import viewcompat.ContentInfoBuilder
import viewcompat.ContentInfoBuilderCompat
import viewcompat.InsetsCompat
import viewcompat.OnApplyInsetsListener
import viewcompat.ViewContentCompat

import widget.ContentEditText

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/** One callback object whose behaviour is selected by [kind]; [target] is the object it works on. */
class DispatchAdapter(
    val kind: Int,
    @JvmField val target: Any?
) : CriticalSection, Resolver, ImageAvailableListener, ComponentFactory, HandleConsumer, CommitContentListener,
    OnApplyInsetsListener, AsyncMapper, ImageFrameDecoder, SuccessListener, Mapper, CompleteListener {

    /**
     * Fixes kind 21 with the session as target, so attachCompleter takes its else branch for
     * instances built this way.
     */
    constructor(host: VideoCaptureHost, session: StreamSession) : this(21, session)

    /**
     * Each branch stores or schedules the completer so it can be resolved later, then returns a
     * descriptive label; kinds other than 4, 8, 9, 11 and 12 (21 included) treat the target as a
     * stream session.
     */
    override fun attachCompleter(completer: Completer): String = when (kind) {
        4 -> {
            val cameraX = this.target as CameraRuntime
            // Resources are released before the repository lock is taken; the future chosen under
            // the lock only decides when the completer is handed on.
            cameraX.resources.release()
            val repository = cameraX.repository
            val lock = repository.lock
            val future: PendingResult = synchronized(lock) {
                // With no cameras left, the stored deinit future is reused, or a completed one is
                // used when none exists, so repeated shutdowns do not create new futures.
                if (repository.cameras.isEmpty()) {
                    repository.deinitFuture ?: CompletedFuture.EMPTY
                } else {
                    var deinitFuture = repository.deinitFuture
                    // The deinit future is created at most once per repository; the kind 8
                    // adapter, when given a completer, records it as the repository's
                    // deinitCompleter so it can be completed elsewhere.
                    if (deinitFuture == null) {
                        deinitFuture = y_2.j(DispatchAdapter(8, repository))
                        repository.deinitFuture = deinitFuture
                    }
                    // Cameras are copied into releasingCameras before their releases start, and
                    // each camera's release future gets a listener built for that camera.
                    repository.releasingCameras.addAll(repository.cameras.values)
                    for (camera in repository.cameras.values as Collection<CameraUnit>) {
                        camera.release().addListener(DispatchRunnable(repository, 19, camera), m_2.l())
                    }
                    // Clearing the map inside the lock means any later call sees an empty registry
                    // and takes the reuse path above.
                    repository.cameras.clear()
                    deinitFuture
                }
            }
            // The completer is resolved by a runnable that runs on cameraX.executor only after the
            // chosen future finishes.
            future.addListener(DispatchRunnable(cameraX, 3, completer), cameraX.executor)
            "CameraX shutdownInternal"
        }
        8 -> {
            val repository = this.target as CameraRegistry
            // Uses the same lock that kind 4 holds while reading and creating deinitFuture, so
            // this write is ordered with that branch.
            synchronized(repository.lock) {
                repository.deinitCompleter = completer
            }
            "CameraRepository-deinit"
        }
        9 -> {
            val request = this.target as FetchRequest
            // The completer travels with the request to an executor; the label embeds the uptime
            // at attach time, e.g. uptime 5000 gives a suffix of "[fetch@5000]".
            m_2.t().execute(DispatchRunnable(request, 24, completer))
            "$request [fetch@${SystemClock.uptimeMillis()}]"
        }
        11 -> {
            val holder = this.target as SettableFutureHolder
            // The holder keeps the completer for later resolution, and the label carries the
            // holder's hash code.
            holder.completer = completer
            "SettableFuture hashCode: ${holder.hashCode()}"
        }
        12 -> {
            (this.target as SurfaceOutputEntry).closeCompleter = completer
            "SurfaceOutputImpl close future complete"
        }
        else -> {
            val session = this.target as StreamSession
            // The completer's hash code is stored in the session's config options under the
            // stream-update key, and the same hash appears in the returned label.
            val hashCode: Int = completer.hashCode()
            (session.builder.config as MutableOptions).options.put("androidx.camera.video.VideoCapture.streamUpdate", hashCode)
            // The callback and the cancellation runnable both receive this same AtomicBoolean
            // instance.
            val cancelled = AtomicBoolean(false)
            val callback = StreamUpdateCallback(cancelled, completer, session)
            // The cancellation listener is registered before the callback is added to the builder.
            completer.addCancellationListener(TaskRunnable(cancelled, session, callback, 8), m_2.l())
            session.builder.addCallback(callback)
            // The hash is printed in lowercase hex, e.g. a hash of 255 gives the label
            // "androidx.camera.video.VideoCapture.streamUpdate[0xff]".
            String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate", completer.hashCode())
        }
    }

    /**
     * Returns true only when performReceiveContent returns null for the built payload; a failed
     * permission request returns false before any payload is built.
     */
    override fun onCommitContent(contentInfo: InputContentInfo, flags: Int, opts: Bundle?): Boolean {
        val view = this.target as ContentEditText
        var extras: Bundle? = opts
        val sdkInt = Build.VERSION.SDK_INT
        // Only on API 25 and later with the read-URI grant flag set is permission requested; if
        // that throws, the commit is logged and rejected.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                (contentInfo.impl as InputContentInfoImpl).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = (contentInfo.impl as InputContentInfoImpl).unwrap() as Parcelable
            // The caller's bundle is copied, never modified, or a new bundle is created when it is
            // null, before the unwrapped content info is added under the extras key.
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val impl = contentInfo.impl as InputContentInfoImpl
        // The clip holds the content description and a single item with the content URI.
        val data = ClipData(impl.getDescription(), ClipData.Item(impl.getContentUri()))
        val builder: ContentInfoBuilder
        // API 31 and later use the platform-backed builder; older versions set clip and source
        // directly on the compat builder; both tag the source as the input method.
        if (sdkInt >= Build.VERSION_CODES.S) {
            builder = ContentInfoBuilderApi31(data, ContentInfo.SOURCE_INPUT_METHOD)
        } else {
            val compatBuilder = ContentInfoBuilderCompat()
            builder = compatBuilder
            compatBuilder.clip = data
            compatBuilder.source = ContentInfo.SOURCE_INPUT_METHOD
        }
        builder.setLinkUri(impl.getLinkUri())
        builder.setExtras(extras)
        return ViewContentCompat.performReceiveContent(view, builder.build()) == null
    }

    /**
     * Casts the input to a camera state value and lets the activity's static mapper produce the
     * result.
     */
    override fun map(input: Any?): Any? = GpsCameraActivity.mapCameraState(this.target as GpsCameraActivity, input as CameraStateValue)

    override fun onImageAvailable(reader: ImageReaderProxy) {
        when (kind) {
            5 -> {
                val safeReader = this.target as SafeCloseReader
                // The pending count is raised under the reader's lock before dispatch, so the
                // count already includes this image when dispatch runs.
                synchronized(safeReader.lock) {
                    safeReader.pendingCount++
                }
                safeReader.dispatch(reader)
            }
            else -> {
                val pipeline = this.target as CapturePipeline
                // Becomes true only when the exception path consumes a retry, and is not read in
                // the null-image path.
                var retriedAfterError = false
                try {
                    // A non-null image goes to the pipeline; a null image and an
                    // IllegalStateException both lead to the same failure handling, the latter
                    // keeping the exception as its cause.
                    val image = reader.acquireLatestImage()
                    if (image != null) {
                        pipeline.processImage(image)
                    } else {
                        val request = pipeline.request as CaptureRequestState?
                        if (request != null) {
                            // The request id is captured and the pipeline's request read again, so
                            // the failure is applied only if the same request is still current.
                            val requestId = request.requestId
                            val exception = CaptureException("Failed to acquire latest image", null)
                            ThreadChecks.checkMainThread()
                            val current = pipeline.request as CaptureRequestState?
                            if (current != null && current.requestId == requestId) {
                                val tracker = current.tracker
                                val info = tracker.info
                                ThreadChecks.checkMainThread()
                                // An aborted tracker is left alone: no retry is consumed and no
                                // error is raised.
                                if (!tracker.aborted) {
                                    ThreadChecks.checkMainThread()
                                    val remaining = info.remainingRetries
                                    val retried: Boolean
                                    // Retries are counted down, e.g. remainingRetries 2 becomes 1
                                    // and the request is resubmitted; at 0 an error runnable is
                                    // queued on the request's executor instead.
                                    if (remaining > 0) {
                                        info.remainingRetries = remaining - 1
                                        retried = true
                                    } else {
                                        retried = false
                                    }
                                    if (!retried) {
                                        ThreadChecks.checkMainThread()
                                        info.executor.execute(CaptureErrorRunnable(info, exception, 1))
                                    }
                                    // The tracker is finished and its result failed in both cases,
                                    // before any resubmission, so a retry always follows a failed
                                    // attempt.
                                    tracker.finish()
                                    tracker.result.fail(exception)
                                    if (retried) {
                                        tracker.retryQueue.resubmit(info)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: IllegalStateException) {
                    // Same handling as the null-image case, with the caught exception kept as the
                    // cause.
                    val request = pipeline.request as CaptureRequestState?
                    if (request != null) {
                        val requestId = request.requestId
                        val exception = CaptureException("Failed to acquire latest image", e)
                        ThreadChecks.checkMainThread()
                        val current = pipeline.request as CaptureRequestState?
                        if (current != null && current.requestId == requestId) {
                            val tracker = current.tracker
                            val info = tracker.info
                            ThreadChecks.checkMainThread()
                            if (!tracker.aborted) {
                                ThreadChecks.checkMainThread()
                                val remaining = info.remainingRetries
                                // For example, remainingRetries 1 becomes 0 and sets the flag,
                                // which skips the error runnable and resubmits below.
                                if (remaining > 0) {
                                    info.remainingRetries = remaining - 1
                                    retriedAfterError = true
                                }
                                if (!retriedAfterError) {
                                    ThreadChecks.checkMainThread()
                                    info.executor.execute(CaptureErrorRunnable(info, exception, 1))
                                }
                                tracker.finish()
                                tracker.result.fail(exception)
                                if (retriedAfterError) {
                                    tracker.retryQueue.resubmit(info)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 17 sizes a view and passes the insets on unchanged; any other kind reports insets to a
     * host view and consumes them.
     */
    override fun onApplyInsets(view: View, insets: InsetsCompat): InsetsCompat {
        when (kind) {
            17 -> {
                val targetView = target as View
                // The height becomes the top edge of the insets selected by mask 129, and the
                // layout params are reassigned so the view sees the change.
                val values = insets.impl.getInsets(129)
                val layoutParams = targetView.layoutParams as ViewGroup.LayoutParams
                layoutParams.height = values.top
                targetView.layoutParams = layoutParams
                return insets
            }
            else -> {
                val hostView = target as InsetsHostView
                // Edges of the insets selected by mask 647 are converted to dip before being
                // reported.
                val values = insets.impl.getInsets(647)
                val stateWrapper = hostView.stateWrapper
                // With a state wrapper the four edges go out as a map of left, top, bottom and
                // right; without one an update runnable is queued on the native-modules queue
                // thread.
                if (stateWrapper != null) {
                    val map = WritableNativeMap()
                    map.putDouble("left", PixelConversions.toDip(values.left).toDouble())
                    map.putDouble("top", PixelConversions.toDip(values.top).toDouble())
                    map.putDouble("bottom", PixelConversions.toDip(values.bottom).toDouble())
                    map.putDouble("right", PixelConversions.toDip(values.right).toDouble())
                    stateWrapper.updateState(map)
                } else {
                    val reactContext = hostView.reactContext
                    reactContext.runOnNativeModulesQueueThread(InsetsUpdateRunnable(hostView, values, reactContext, 1))
                }
                // CONSUMED is returned on both paths, so these insets are not passed further.
                return InsetsCompat.CONSUMED
            }
        }
    }

    /**
     * Kinds 22 to 25 route to the matching AppUpdateModule handler; every other kind treats the
     * target as a UnaryFunction callback.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            22 -> AppUpdateModule.onCheckResult(this.target as UpdateContext, result)
            23 -> AppUpdateModule.onStatusResult(this.target as PendingCall, result)
            24 -> AppUpdateModule.onStartResult(this.target as UpdateContext, result)
            25 -> AppUpdateModule.onResumeResult(this.target as UpdateContext, result)
            else -> AppUpdateModule.onCallbackResult(this.target as UnaryFunction, result)
        }
    }

    /**
     * Stores the handle in the holder, replacing any earlier one.
     */
    override fun accept(handle: CameraHandle) {
        (this.target as CameraHolder).handle = handle
    }

    /**
     * Every database branch wraps its work in a transaction that is marked successful only if no
     * exception occurs, and endTransaction runs in finally either way.
     */
    override fun execute(): Any? {
        when (kind) {
            0 -> {
                val store = target as SQLiteEventStore
                // The builder starts with an empty source list, an empty namespace and null window
                // and global metrics, then goes with the map and the dropped-events cursor to a
                // StoreFunction whose result is cast to ClientMetrics.
                val builder = ClientMetricsBuilder()
                builder.window = null
                builder.logSourceMetrics = ArrayList()
                builder.globalMetrics = null
                builder.appNamespace = ""
                val map = HashMap<Any?, Any?>()
                val database = store.database()
                database.beginTransaction()
                val metrics = try {
                    val result = SQLiteEventStore.tryWithCursor(
                        database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                        StoreFunction(store, map, builder, 2)
                    ) as ClientMetrics
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                return metrics
            }
            1 -> {
                val store = target as SQLiteEventStore
                // For example, a clock time of 1,000,000 and maxAge 600,000 give a cutoff of
                // 400,000, so only events stamped before 400,000 are counted and deleted.
                val cutoff: Long = store.clock.getTime() - store.config.maxAge
                val database = store.database()
                database.beginTransaction()
                val deleted = try {
                    val args = arrayOf(cutoff.toString())
                    val cursor: Cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        // Each row holds one transport's count of old events, recorded as
                        // MESSAGE_TOO_OLD drops before those events are deleted.
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordLogEventDropped(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        // The cursor is closed in finally, even if recording a drop throws, and
                        // before the delete runs.
                        cursor.close()
                    }
                    // The delete uses the same argument array as the count query, so the counted
                    // and deleted rows share one cutoff; the number of deleted rows is returned.
                    val count = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    count
                } finally {
                    database.endTransaction()
                }
                return deleted
            }
            2 -> {
                val store = (target as MetricsUploader).metricsStore as SQLiteEventStore
                val database = store.database()
                database.beginTransaction()
                try {
                    // Clearing dropped-event rows and stamping the upload time share one
                    // transaction, so either both persist or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                // For each transport context returned by the store held in X, the uploader held in
                // Y is called with 1 and false; the branch returns null.
                val initializer = target as com.google.firebase.messaging.v_2
                for (context in (initializer.X as SQLiteEventStore).inTransaction(QueryFunction(1)) as Iterable<TransportContext>) {
                    (initializer.Y as Uploader).upload(context, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Returns the target itself, so the container gets the same instance on every call.
     */
    override fun create(container: ComponentContainer): Any? = this.target

    /**
     * Kind 28 passes the target intent to E_2.b; any other kind calls c(null) on the b member of
     * its target.
     */
    override fun onComplete(task: TaskResult) {
        when (kind) {
            28 -> E_2.b(this.target as Intent)
            else -> (this.target as com.google.firebase.messaging.H_2).b.c(null)
        }
    }

    override fun decode(encodedImage: EncodedFrame, length: Int, quality: QualityLevel, options: DecodeSettings): DecodedImage {
        val factory = this.target as AnimatedFactoryV2Impl
        // The animated image builder is created once and kept on the factory for later decodes.
        if (factory.e == null) {
            val supplier = FactorySupplier(0, factory)
            factory.e = AnimatedImageBuilder(supplier, factory.a, factory.k)
        }
        val bitmapConfig: Bitmap.Config = options.bitmapConfig
        // Without a GIF decoder registered, every decode throws UnsupportedOperationException.
        if (AnimatedImageBuilder.gifDecoder == null) {
            throw UnsupportedOperationException("To encode animated gif please add the dependency to the animated-gif module")
        }
        // The buffer reference is cloned so this decode holds its own reference, which finally
        // closes even if decoding throws.
        val reference = SharedReference.cloneOrNull(encodedImage.bufferReference)
        try {
            val buffer = reference.get() as ByteBufferSource
            // A direct byte buffer is decoded when present; otherwise the native pointer and size
            // are used.
            val image = if (buffer.getByteBuffer() != null) {
                GifImage.a(buffer.getByteBuffer(), options)
            } else {
                GifImage.b(buffer.getNativePtr(), buffer.size(), options)
            }
            return AnimatedImageBuilder.createImage(encodedImage.frameInfo, options, image)
        } finally {
            reference.close()
        }
    }

    /**
     * Invokes the wrapped function and casts its result, so a function returning anything but a
     * PendingResult fails here.
     */
    override fun apply(input: Any?): PendingResult = (this.target as UnaryFunction).invoke(input) as PendingResult
}
