/*
 * Exercises DispatchCallback and DispatchAdapter, where a target object and usually an integer
 * selector choose the asynchronous step to run. The steps cover camera startup and shutdown, zoom
 * and metering, screen flash, capture sessions and still capture, and preview and GL surfaces.
 * They also cover reading and flushing a SQLite event store, and messaging and component glue.
 * Most steps are checked through a future's isDone flag or its error message. The inline executor
 * now and main-looper draining make the queued work finish before the assertions.
 */
package app.dispatch

import android.content.ContentValues
import android.content.Intent
import android.graphics.PointF
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.util.Size
import app.bridge.SurfaceRequestInfo
import app.dispatch2.DispatchAdapter
import app.dispatch3.ObserverGroup
import app.bridge.ThreadPoolHolder
import app.session.CaptureSession as RuntimeSession
import camera.*
import camera.CameraRuntime
import core.ImageAvailableListener
import church.apostoliccommunity.accmobile.GpsCameraActivity
import com.facebook.react.uimanager.y_2
import com.google.android.gms.internal.auth.m_2
import concurrent.FutureCompleter
import config.TargetOptions
import core.*
import eventstore.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import processing.SurfaceProcessor
import session.*
import transport.DeliveryContext
import urgency.Urgency
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DispatchCallbackTest {
  /**
   * Runs each task on the calling thread, so callbacks complete before the next assertion.
   */
  private val now = Executor { it.run() }

  @Test fun configPinsTargetCopiesParentAndSnapshots() {
    // Selector 1 pins the target class to CameraRuntime and builds a name from the class name plus
    // a 36-character UUID.
    val pinned = ConfigBuilder(1).options
    assertEquals(CameraRuntime::class.java, pinned.retrieve(TargetOptions.TARGET_CLASS, null))
    assertTrue((pinned.retrieve(TargetOptions.TARGET_NAME, null) as String).matches(Regex("camera\\.CameraRuntime-[0-9a-f-]{36}")))
    // Each builder draws a fresh UUID, so two names never match.
    assertNotEquals(pinned.retrieve(TargetOptions.TARGET_NAME, null), ConfigBuilder(1).options.retrieve(TargetOptions.TARGET_NAME, null))
    // create starts from the parent's options.
    val copy = ConfigBuilder.create(pinned)
    assertEquals(pinned.options, copy.options.options)
    val snapshot = copy.toOptions()
    // A change made after toOptions does not reach the snapshot, so the snapshot holds its own
    // copy.
    copy.options.insert(CaptureStage.OPTION_ROTATION, 90)
    assertNull(snapshot.config.retrieve(CaptureStage.OPTION_ROTATION, null))
  }

  @Test fun cameraStartsWithActivityAndShutsDown() {
    val queued = ArrayList<Runnable>()
    // An executor that queues tasks instead of running them lets the test look at the state before
    // and after the start runs.
    val runtime = CameraRuntime(RuntimeSession(), Executor { queued.add(it) })
    val activity = Robolectric.buildActivity(GpsCameraActivity::class.java).get()
    val started = y_2.j(DispatchCallback(runtime, 3, activity))
    assertFalse(started.isDone())
    // Running the single queued task binds the activity to the runtime and completes the start
    // future.
    queued.single().run()
    assertSame(activity, runtime.context)
    assertTrue(started.isDone())

    val holder = ThreadPoolHolder(RuntimeSession(), null, now)
    // A camera entry whose callback throws UnsupportedOperationException must not stop shutdown
    // from finishing.
    holder.repository.cameras["0"] = ObserverGroup { throw UnsupportedOperationException() }
    val shutdown = y_2.j(DispatchAdapter(4, holder))
    assertTrue(shutdown.isDone() && holder.resources.released)
    // Shutdown clears the release callback, the release future, and all cameras and groups.
    assertNull(holder.repository.releaseCallback)
    assertNull(holder.repository.releaseFuture)
    assertTrue(holder.repository.cameras.isEmpty() && holder.repository.groups.isEmpty())
  }

  @Test fun zoomAndFocusFailWhenInactiveOrUnsupported() {
    val chars = HashMap<Any?, Any?>()
    // The sensor's active array is 4000x3000. The chars map stays shared, so later entries change
    // what the control supports.
    val control = u.n_2(u.n_2.Holder(u.J0(Rect(0, 0, 4000, 3000))), u.Characteristics(chars))
    val zoom = zoom.ZoomHandler(control.i_2.f, control, executors.OrderedExecutor(now))
    zoom.d.e(3f)
    // While the camera is inactive, the zoom request fails with "Camera is not active."
    assertEquals("Camera is not active.", y_2.j(DispatchCallback(zoom, 0, config.ZoomValue(2f))).error!!.message)
    assertEquals(1f, zoom.published!!.a)
    zoom.a = true
    assertTrue(y_2.j(DispatchCallback(zoom, 0, config.ZoomValue(2f))).isDone())
    // Once active, ratio 2 reaches the control and exactly one update is counted.
    assertEquals(listOf(2f, 1L), listOf(control.i_2.f.ratio, control.updates))

    val focus = FocusControl(control, K.e_2(m_2.t()), now)
    // One AF point at the frame center, with no AE or AWB points.
    val action = MeteringRequest(0, listOf(PointF(0.5f, 0.5f)), emptyList(), emptyList())
    assertEquals("Camera is not active.", y_2.j(DispatchCallback(focus, 25, action)).error!!.message)
    focus.d = true
    // The empty characteristics allow no AF regions, so the only point is rejected.
    assertEquals("None of the specified AF/AE/AWB MeteringPoints is supported on this camera.", y_2.j(DispatchCallback(focus, 25, action)).error!!.message)
    // Allowing one AF region makes the request accepted, and it stays pending instead of finishing
    // at once.
    chars[CameraCharacteristics.CONTROL_MAX_REGIONS_AF] = 1
    val pending = y_2.j(DispatchCallback(focus, 25, action))
    assertFalse(pending.isDone())
    assertEquals(listOf(1L, 1, true), listOf(focus.k, focus.p.size, focus.j != null && focus.i == null && focus.g))
  }

  @Test fun screenFlashAppliedForThreeSeconds() {
    val flash = FlashPipeline(m_2.t())
    val told = ArrayList<Int>()
    val before = System.currentTimeMillis()
    // The listener held in the AtomicReference is called once the main looper drains.
    val done = y_2.j(DispatchCallback(flash, 23, AtomicReference(M.i { told.add(1) })))
    ShadowLooper.idleMainLooper()
    assertTrue(done.isDone() && told.size == 1)
    // The flash end time lies between the start time plus 3000 ms and the current time plus 3000
    // ms, so it lasts three seconds from the request.
    assertTrue(flash.d.until in before + 3000..System.currentTimeMillis() + 3000)
  }

  @Test fun captureSessionOpensOnlyWithLiveSurfaces() {
    val surface = DeferredSurface()
    val open = DispatchCallback(SyncCaptureSession(), 0, arrayListOf(surface))
    // An empty surface list fails at once.
    assertEquals("Unable to open capture session without surfaces", open.apply(emptyList<Any>()).error!!.message)
    // A null entry means that surface has closed; the error carries the DeferredSurface that was
    // passed in.
    val closed = open.apply(listOf(null)).error as SurfaceClosedException
    assertEquals("Surface closed", closed.message); assertSame(surface, closed.surface)
    // When every surface is present, the list passes through as the value.
    assertEquals(listOf("s"), open.apply(listOf("s")).value)
    val session = CaptureSession(); val counted = CountedSurface()
    assertTrue(DispatchCallback(session, 22, counted).apply(null).isDone())
    // Selector 22 clears the session once, opens it once, and leaves the counted surface at 0.
    assertEquals(listOf(1, 1, 0), listOf(session.cleared, session.opened, counted.count))
  }

  @Test fun stillCaptureNeedsReadyPipeline() {
    val pipeline = pipeline.CapturePipeline()
    // A capture stage carrying a rotation of 90.
    val take = DispatchCallback(CaptureProcessor(DispatchAdapter(0, pipeline)), 12, arrayListOf(CaptureStage().apply { options.insert(CaptureStage.OPTION_ROTATION, 90) }))
    // With no pipeline holder set, taking a picture fails.
    assertEquals("Failed to take picture: pipeline is not ready.", take.apply(null).error!!.message)
    // The fake picture taker at once returns its two arguments as a pair.
    pipeline.holder = holders.PipelineHolder(processing.PictureTaker { q, r -> futures.FutureFactory.immediate(q to r) })
    // The pair shows the taker gets 100 and the stage's rotation of 90.
    assertEquals(100 to 90, take.apply(null).value)
    val heard = ArrayList<ImageSource>()
    val wrapped = WrappedImageSource()
    // An image-available event from the forwarding source is reported with the wrapped source
    // itself.
    DispatchCallback(wrapped, 4, ImageAvailableListener { heard.add(it) }).notifyDone(imagereaders.ForwardingImageSource())
    assertSame(wrapped, heard.single())
  }

  @Test fun previewSurfacesAndGlInput() {
    val held = AtomicReference<Any?>()
    val request = SurfaceRequestHandle(OutputRange(true))
    // describe stores the completer in held, which is still null inside the argument, and returns
    // a label containing the request's hash.
    assertEquals("SurfaceRequest-surface-recreation(${request.hashCode()})", DispatchCallback(request, 5, held).describe(FutureCompleter().also { assertNull(held.get()) }))
    assertNotNull(held.get())
    val processor = SurfaceProcessor()
    val details = CameraDetails()
    assertTrue(y_2.j(DispatchCallback(processor, details)).isDone())
    // Initialising with the camera details passes them to the renderer as its range.
    assertSame(details, processor.renderer.range)
    DispatchCallback(processor, 0, request).handle(SurfaceInfo(true))
    DispatchCallback(processor, 0, request).handle(SurfaceInfo(true))
    // Two identical input infos switch the renderer to YUV but reconfigure it only once, so the
    // second call has no effect.
    assertEquals(gl.TextureFormat.YUV to 1, processor.renderer.inputFormat to processor.renderer.reconfigured)
    val dual = effects.DualSurfaceProcessor()
    assertTrue(y_2.j(DispatchCallback(dual, details)).isDone() && dual.x.initialized.get())
    val info = SurfaceRequestInfo(Size(4, 3)); val s = android.view.Surface(android.graphics.SurfaceTexture(0))
    // Selector 19 hands the surface to the request info.
    y_2.j(DispatchCallback(preview.TextureViewSurface(info), 19, s))
    assertSame(s, info.provided)
  }

  @Test fun eventPageGetsMetadataInOrderAndFlushes() {
    val store = SqlEventStore(StoreConfig(3, 0))
    val db = store.database()
    // Four events for backend b with ids 4 to 7 and the priorities DEFAULT, HIGHEST, DEFAULT and
    // VERY_LOW.
    for ((i, p) in listOf(Urgency.DEFAULT, Urgency.HIGHEST, Urgency.DEFAULT, Urgency.VERY_LOW).withIndex())
      db.insert("events", null, ContentValues().apply { put("_id", i + 4); put("backend_name", "b"); put("priority", p.ordinal); put("transport_name", "t$i") })
    // Metadata rows exist for events 4 and 6 only.
    db.execSQL("INSERT INTO event_metadata VALUES (4, 'k', 'v'), (6, 'n', 'm')")
    val page = store.inTransaction(DispatchCallback(store, 0, DeliveryContext("b", Urgency.DEFAULT))) as List<StoredEvent>
    // The DEFAULT page holds events 4, 6 and 7 in id order. Event 5, the only HIGHEST event, is
    // left out.
    assertEquals(listOf(4L, 6L, 7L), page.map { it.id })
    // An event without metadata rows gets an empty map.
    assertEquals(listOf(mapOf("k" to "v"), mapOf("n" to "m"), emptyMap()), page.map { it.record.metadata })
    val job = support.UploadJob(store)
    DispatchCallback(job, 1, listOf(4L, 5L)).flush()
    DispatchCallback(job, 1, emptyList<Long>()).flush()
    DispatchCallback(job, 0, hashMapOf("src" to 2)).execute()
    // After both flushes and the execute, two of the four events remain, and drop reason 5 has a
    // count of 2.
    assertEquals(2L, android.database.DatabaseUtils.queryNumEntries(db, "events"))
    assertEquals(2L, android.database.DatabaseUtils.longForQuery(db, "SELECT events_dropped_count FROM log_event_dropped WHERE reason = 5", null))
  }

  @Test fun messagingAndComponentGlue() {
    val pending = com.google.firebase.messaging.i().apply { b["prefs"] = 1 }
    val task = tasks.PendingTask("r")
    // removeEntry deletes the key from the pending map and returns the task it was given.
    assertSame(task, DispatchCallback(pending, 0, "prefs").removeEntry(task))
    assertTrue(pending.b.isEmpty())
    val service = com.google.firebase.messaging.g_2(); val intent = Intent("m")
    // Completion finishes the intent even when the task failed.
    DispatchCallback(service, 0, intent).onComplete(tasks.PendingTask(error = Exception("x")))
    assertSame(intent, service.finished.single())
    val c = container.DependencyContainer { if (it == android.content.Context::class.java) org.robolectric.RuntimeEnvironment.getApplication() else "made" }
    // The version extractor runs against the container, and the result pairs the library name with
    // the version it returns.
    assertEquals(versions.NamedVersion("lib", "1.2"), DispatchCallback("lib", 17, versions.VersionExtractor { "1.2" }).runTraced(c))
    // The component spec resolves String from the container, which answers "made" for any type but
    // Context.
    assertEquals("made", DispatchCallback("trace", 0, components.ComponentSpec { it.get(String::class.java) }).runTraced(c))
  }
}
