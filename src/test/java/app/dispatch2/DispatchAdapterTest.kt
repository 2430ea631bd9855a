/*
 * Robolectric tests for DispatchAdapter, which is built from an integer and a target object; each
 * test builds a concrete target, calls one adapter method and then checks either the returned
 * value or the state the call left on the target. The assertions therefore record what each
 * integer-and-target pairing does: returning or storing objects, labelling and completing futures,
 * retrying image acquisition, turning insets into layout or host state, maintaining a SQL event
 * store, and forwarding rich-content and task callbacks. Several checks read a future only after
 * its completer, executor or main looper has run, so the order of steps inside a test matters.
 */
package app.dispatch2

import android.content.ClipDescription
import android.graphics.Insets
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import app.completion.CompletionCallback
import app.bridge.ThreadPoolHolder
import app.dispatch3.SessionConfigBuilder
import app.dispatch3.ObservedValue
import app.dispatch3.ObserverGroup
import app.dispatch3.ViewScope
import app.observable.ObservableHolder
import app.session.CaptureSession
import insets.InsetsHostView
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.y_2
import eventstore.SqlEventStore
import eventstore.StoreConfig
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import viewcompat.InsetsCompat
import viewcompat.InsetsImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DispatchAdapterTest {
  /**
   * Robolectric's application; it is the context for views and the object that create is expected
   * to hand back.
   */
  private val app = RuntimeEnvironment.getApplication()

  @Test fun factoriesAndCompleterLabels() {
    // The result is the wrapped application itself, not the lambda's null.
    assertSame(app, DispatchAdapter(0, app).create { null })
    // The wrapped function returns an already-completed future of listOf(2), so its value can be
    // read at once without waiting.
    assertEquals(listOf(2), DispatchAdapter(0, { x: Any? -> futures.FutureFactory.immediate(listOf(x)) }).apply(2).value)
    val holder = preview.CameraHolder(); val handle = core.CameraHandle()
    // assertSame checks that the holder keeps the very handle passed to accept, not a copy.
    DispatchAdapter(0, holder).accept(handle); assertSame(handle, holder.handle)
    val output = processing.SurfaceOutputEntry()
    // With 12 and a surface output entry, attachCompleter returns this exact label.
    assertEquals("SurfaceOutputImpl close future complete", DispatchAdapter(12, output).attachCompleter(CompletionCallback()))
    val settable = processing.SettableFutureHolder()
    // The future is obtained first and the captured completer is set to 5 afterwards; until the
    // adapter has run, settable.completer is still null and the non-null assertion would throw.
    y_2.j(DispatchAdapter(11, settable)).also { settable.completer!!.set(5) }.let { assertEquals(5, it.value) }
    val session = SessionConfigBuilder()
    // Adapting a video host with a session builder registers one callback as both repeating and
    // single-use, and stores the completer's hash code under the stream-update option key.
    val stream = y_2.j(DispatchAdapter(video.VideoCaptureHost(), session))
    val callback = session.captureConfig.repeatingCallbacks.single() as b0.H_2
    assertEquals(listOf(callback), session.singleUseCallbacks)
    assertEquals(callback.completer.hashCode(), session.config.options["androidx.camera.video.VideoCapture.streamUpdate"])
    // Cancelling the stream must flag the callback as cancelled and remove it from both callback
    // lists.
    stream.cancel()
    assertTrue(callback.cancelled.get() && session.captureConfig.repeatingCallbacks.isEmpty() && session.singleUseCallbacks.isEmpty())
    assertEquals("CameraRepository-deinit", DispatchAdapter(8, ViewScope()).attachCompleter(CompletionCallback()))
    // The executor runs each task inline, so the whole shutdown has finished by the time
    // attachCompleter returns.
    val runtime = ThreadPoolHolder(CaptureSession(), null) { it.run() }
    // This entry's lambda throws if it is invoked, yet the assertions below still expect a
    // completed shutdown with the camera map emptied.
    runtime.repository.cameras["0"] = ObserverGroup { error("no info") }
    val shutdown = CompletionCallback()
    assertEquals("CameraX shutdownInternal", DispatchAdapter(4, runtime).attachCompleter(shutdown))
    // Shutdown must complete the future, release the resources, empty the camera map and clear the
    // deinit completer.
    assertTrue(shutdown.future.isDone() && runtime.resources.released && runtime.repository.cameras.isEmpty() && runtime.repository.deinitCompleter == null)
    val live = androidx.lifecycle.D_2().apply { setValue(ObservedValue(7)) }
    val fetched = y_2.j(DispatchAdapter(9, ObservableHolder(live)))
    // The observed value is delivered through the main looper, so the looper is idled before the
    // future is read.
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
    assertEquals(7, fetched.value)
  }

  @Test fun frameAcquiredOrRequestRetriedWithinBudget() {
    val pipeline = pipeline.CapturePipeline()
    // With no request attached, the acquired image goes straight into the processed list.
    DispatchAdapter(0, pipeline).onImageAvailable { "frame" }
    assertEquals(listOf("frame"), pipeline.processed)
    val info = capture.RequestInfo(1, { it.run() })
    val tracker = capture.RequestTracker(info)
    // Attaching a request whose tracker owns a retry queue gives failed acquisitions somewhere to
    // be resubmitted.
    pipeline.request = capture.CaptureRequestState(7, tracker)
    // A null image and a throwing acquire both count as failures against a budget of 1: the first
    // is resubmitted once (size 1, plus 1 gives 2) and the second leaves 0 retries and records the
    // error.
    DispatchAdapter(0, pipeline).onImageAvailable { null }
    DispatchAdapter(0, pipeline).onImageAvailable { throw IllegalStateException("closed") }
    assertEquals(listOf(0, 2), listOf(info.remainingRetries, tracker.retryQueue.resubmitted.size + 1))
    assertEquals("Failed to acquire latest image", info.error!!.message)
    val counted = core.SafeCloseReader { pipeline.processed.add(it) }
    // With 5 and a SafeCloseReader, the delivered image is counted as pending.
    DispatchAdapter(5, counted).onImageAvailable { "x" }
    assertEquals(1, counted.pendingCount)
  }

  @Test fun insetsBecomeHeightOrHostState() {
    val view = View(app).apply { layoutParams = ViewGroup.LayoutParams(10, 10) }
    // Type 1 carries a top inset of 24 and type 2 a bottom inset of 48.
    val insets = InsetsCompat(InsetsImpl(mapOf(1 to Insets.of(0, 24, 0, 0), 2 to Insets.of(0, 0, 0, 48))))
    // With 17, the view's height is set from the top inset (24) and the insets are returned
    // unchanged.
    assertSame(insets, DispatchAdapter(17, view).onApplyInsets(view, insets))
    assertEquals(24, view.layoutParams.height)
    val states = ArrayList<Any?>()
    val host = InsetsHostView(ReactApplicationContext(app), { states.add(it) })
    // A host with a state callback consumes the insets and reports all four sides as doubles.
    assertSame(InsetsCompat.CONSUMED, DispatchAdapter(0, host).onApplyInsets(view, insets))
    assertEquals(mapOf("left" to 0.0, "top" to 24.0, "bottom" to 48.0, "right" to 0.0), states.single())
    val posted = InsetsHostView(ReactApplicationContext(app))
    // Without a callback, the host stores the combined Insets instead.
    DispatchAdapter(0, posted).onApplyInsets(view, insets)
    assertEquals(Insets.of(0, 24, 0, 48), posted.insets)
  }

  @Test fun eventStoreMaintenance() {
    // The clock is fixed at 1,000,000 ms and the age limit is 600,000 ms, which puts the cutoff at
    // 400,000.
    val store = SqlEventStore(StoreConfig(10, 600_000)) { 1_000_000 }
    val db = store.database()
    db.execSQL("INSERT INTO events (backend_name, priority, transport_name, timestamp_ms) VALUES ('b', 0, 't', 399999), ('b', 0, 't', 400000), ('c', 2, 'u', 10)")
    // Rows at 399999 and 10 fall below the 400,000 cutoff and are deleted, while 400000 stays, so
    // the count is 2.
    assertEquals(2, DispatchAdapter(1, store).execute())
    val metrics = DispatchAdapter(0, store).execute() as metrics.ClientMetrics
    // Each deleted row was recorded as one MESSAGE_TOO_OLD drop for its transport, t and u;
    // sorting keeps the comparison independent of row order.
    assertEquals(listOf("t" to listOf(reasons.DropReason.MESSAGE_TOO_OLD to 1L), "u" to listOf(reasons.DropReason.MESSAGE_TOO_OLD to 1L)), metrics.logSourceMetrics.sortedBy { (it as Pair<*, *>).first as String })
    // The metrics upload returns null, stamps the upload time from the clock and empties the
    // dropped-event table.
    assertNull(DispatchAdapter(2, MetricsUploader(store)).execute())
    assertEquals(1_000_000L, android.database.DatabaseUtils.longForQuery(db, "SELECT last_metrics_upload_ms FROM global_log_event_state", null))
    assertEquals(0L, android.database.DatabaseUtils.queryNumEntries(db, "log_event_dropped"))
    val uploader = scheduling.Uploader()
    DispatchAdapter(3, com.google.firebase.messaging.v_2(store, uploader).apply { X = store; Y = uploader }).execute()
    // Only backend b still has an event after the cleanup, so its context is the only one
    // uploaded.
    assertEquals(listOf(transport.TransportContext("b")), uploader.uploads)
  }

  @Test fun richContentDecodeAndCallbacks() {
    val edit = widget.ContentEditText(app)
    val impl = inputcontent.InputContentInfoImpl(Uri.parse("content://gif/1"), ClipDescription("gif", arrayOf("image/gif")), null)
    // Flag 1 makes the commit request read permission on the content before delivering it.
    assertTrue(DispatchAdapter(0, edit).onCommitContent(core.InputContentInfo(impl), 1, null))
    assertTrue(impl.permissionRequested)
    // Flag 0 skips the permission request; both commits are delivered, the first carrying the URI
    // in its extras and the second without it.
    assertTrue(DispatchAdapter(0, edit).onCommitContent(core.InputContentInfo(impl), 0, null))
    assertEquals(listOf(Uri.parse("content://gif/1"), null), edit.received.map { it.extras?.getParcelable<Uri>("androidx.core.view.extra.INPUT_CONTENT_INFO") })
    val block = listOf(0x21, 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 2, 0, 1, 0, 0, 2, 2, 0x44, 1, 0)
    val gif = "GIF89a".toByteArray() + (listOf(2, 0, 1, 0, 0x80, 0, 0, 0, 0, 0, 0, 0, 0) + block + block + 0x3B).map { it.toByte() }
    val frame = images.EncodedFrame(references.SharedReference(memory.ByteBufferSource(java.nio.ByteBuffer.wrap(gif))), "info")
    val decoder = DispatchAdapter(0, com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl())
    val gifDecoder = animatedimage.AnimatedImageBuilder.gifDecoder
    // With the GIF decoder cleared, decode must throw; the finally block restores the shared
    // static so the next decode, and later tests, see it again.
    animatedimage.AnimatedImageBuilder.gifDecoder = null
    try { assertThrows(UnsupportedOperationException::class.java) { decoder.decode(frame, gif.size, images.QualityLevel(), decodeoptions.DecodeSettings()) } } finally { animatedimage.AnimatedImageBuilder.gifDecoder = gifDecoder }
    val decoded = decoder.decode(frame, gif.size, images.QualityLevel(), decodeoptions.DecodeSettings())
    val image = decoded.image as com.facebook.animated.gif.GifImage
    // The assertion expects this buffer to decode to a 2-by-1 image with 2 frames, and the frame
    // info string passed to EncodedFrame comes back unchanged.
    assertEquals(listOf(2, 1, 2, "info"), listOf(image.width, image.height, image.frameCount, decoded.frameInfo))
    val done = i6.i()
    // Completing the pending task marks the completion object as done.
    DispatchAdapter(0, com.google.firebase.messaging.H_2(done)).onComplete(tasks.PendingTask())
    assertTrue(done.done)
    val wakeful = android.content.Intent().putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true)
    // With 28 and an intent, completion strips the wakeful-intent extra.
    DispatchAdapter(28, wakeful).onComplete(tasks.PendingTask())
    assertFalse(wakeful.hasExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent"))
    val seen = ArrayList<Any?>()
    // onSuccess passes the value straight to the wrapped function.
    DispatchAdapter(0, { x: Any? -> seen.add(x) }).onSuccess(3)
    assertEquals(listOf(3), seen)
  }
}
