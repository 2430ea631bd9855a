/*
 * Drives DispatchRunnable, a runnable built from a target, an integer type and an argument, whose
 * run performs one hand-off chosen by that type, along with the status bar runnables. Tests cover
 * GPS photo cleanup, camera shutdown and release, still-capture hand-offs, observable fetching,
 * small callback bridges, task completion and surface termination. The shared worker adds
 * submitted runnables to queued instead of running them, so tests can see what would run next.
 * Most checks build the target, run one DispatchRunnable synchronously and then read the target's
 * fields.
 */
package app.tasks

import android.app.Activity
import android.graphics.Color
import android.location.Location
import android.os.HandlerThread
import android.widget.TextView
import androidx.lifecycle.D_2
import app.bridge.ImageWrapper
import app.bridge.SerialExecutor
import app.bridge.ThreadPoolHolder
import app.capture.CaptureProcessor
import app.capture.CaptureState
import app.capture.CaptureTask
import app.capture.CaptureWorker
import app.completion.CompletionCallback
import app.delegate.TypedDelegate
import app.dispatch3.ViewScope
import app.imaging.ImageFrame
import app.livedata.LiveDataHolder
import app.observable.ObservableHolder
import app.pending.PendingResult
import app.session.CaptureSession
import church.apostoliccommunity.accmobile.GpsCameraActivity
import church.apostoliccommunity.accmobile.PendingPhoto
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DispatchRunnableTest {
  private val queued = ArrayList<Runnable>()
  /**
   * Captures submitted work without running it.
   */
  private val worker = CaptureWorker { queued.add(it) }

  @Test fun gpsPhotoSkippedOrFailedDeletesRawFileAndClearsBusy() {
    val activity = Robolectric.buildActivity(GpsCameraActivity::class.java).get()
    activity.status = TextView(activity)
    // Two cases: not resumed but with a fix leaves the status empty, while resumed without a fix
    // shows the failure text. Both must delete the raw file and clear busy.
    for ((resumed, fix, text) in listOf(Triple(false, Location("gps"), ""), Triple(true, null, "Foto gagal diproses. Coba lagi."))) {
      val raw = File.createTempFile("raw", ".jpg")
      activity.resumed = resumed; activity.capturedFix = fix; activity.busy = true
      // The pending photo carries the activity's current generation.
      worker.pendingPhoto = PendingPhoto(raw, activity, activity.generation)
      DispatchRunnable(worker, 14, ImageFrame()).run()
      assertFalse(raw.exists())
      assertFalse(activity.busy)
      assertEquals(text, activity.status!!.text.toString())
    }
  }

  @Test fun cameraShutdownReleasesRuntimeAndLastCameraCompletesRelease() {
    // The session is seeded with one cache entry and one tracked state, so the shutdown can be
    // seen clearing them.
    val session = CaptureSession().apply { cache.pendingEntries.add(1); cache.entriesById[1] = 2; cache.count = 1; stateTracker.states["a"] = 1 }
    val thread = HandlerThread("camera").apply { start() }
    val executor = SerialExecutor()
    val callback = CompletionCallback()
    DispatchRunnable(ThreadPoolHolder(session, thread, executor), 3, callback).run()
    assertTrue(session.cache.pendingEntries.isEmpty() && session.cache.entriesById.isEmpty() && session.cache.count == 0 && session.stateTracker.states.isEmpty())
    assertTrue(executor.executor.isShutdown)
    // join waits up to two seconds for the handler thread to stop after shutdown.
    thread.join(2000)
    assertFalse(thread.isAlive)
    assertTrue(callback.future.isDone())

    // Two groups are registered, and the release may only complete after both have been run
    // through type 19.
    val (a, b) = List(2) { object : app.dispatch3.ObserverGroup { override fun getInfo() = app.dispatch3.GroupInfo(D_2()) } }
    val scope = ViewScope().apply { groups.addAll(listOf(a, b)); releaseCallback = CompletionCallback(); releaseFuture = releaseCallback!!.future }
    val release = scope.releaseCallback!!
    DispatchRunnable(scope, 19, a).run()
    // After the first group one group remains, so the release future is still pending.
    assertFalse(release.future.isDone())
    DispatchRunnable(scope, 19, b).run()
    assertTrue(release.future.isDone())
    // Completing the release also clears both the callback and the future fields.
    assertNull(scope.releaseCallback); assertNull(scope.releaseFuture)
  }

  @Test fun stillCaptureHandOff() {
    var closed = 0
    // The proxy image counts close calls and returns null for every method.
    val image = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageWrapper::class.java)) { _, m, _ -> if (m.name == "close") closed++; null } as ImageWrapper
    val state = CaptureState(worker).apply { aborted = true }
    // An aborted capture closes the image and queues nothing.
    DispatchRunnable(CaptureProcessor(state), 9, image).run()
    assertEquals(1, closed); assertTrue(queued.isEmpty())
    state.aborted = false
    // The capture completer has not been set yet, so the hand-off fails with this message.
    assertEquals("onImageCaptured() must be called before onFinalResult()", assertThrows(IllegalStateException::class.java) { DispatchRunnable(CaptureProcessor(state), 9, image).run() }.message)
    state.captureCompleter.set(null)
    // Once the completer is set, the final result is marked and the image is queued on the worker
    // as a CaptureTask.
    DispatchRunnable(CaptureProcessor(state), 9, image).run()
    assertTrue(state.finalResultMarked)
    assertSame(image, (queued.single() as CaptureTask).value)
    // Type 10 with a frame queues a follow-up DispatchRunnable of type 14.
    DispatchRunnable(CaptureProcessor(CaptureState(worker).apply { captureCompleter.set(null) }), 10, ImageFrame()).run()
    assertEquals(14, (queued[1] as DispatchRunnable).type)
  }

  @Test fun observables() {
    val live = D_2()
    val failed = CompletionCallback()
    // With no value yet, the callback's future fails instead of waiting.
    DispatchRunnable(ObservableHolder(live), 24, failed).run()
    assertEquals("Observable has not yet been initialized with a value.", failed.future.error!!.message)
    live.setValue(app.dispatch3.ObservedValue(7))
    val fetched = CompletionCallback()
    DispatchRunnable(ObservableHolder(live), 24, fetched).run()
    assertEquals(7, fetched.future.value)

    val holder = LiveDataHolder()
    val seen = ArrayList<Any?>()
    holder.observeForever { seen.add(it) }
    // Type 28 adds the live data as a source, so its current value 7 reaches the forever observer
    // at once.
    DispatchRunnable(holder, 28, live).run()
    assertEquals(1, holder.sources.size)
    assertEquals(7, (seen.single() as app.dispatch3.ObservedValue).value)
    // A null source is rejected with this message.
    assertEquals("source cannot be null", assertThrows(NullPointerException::class.java) { DispatchRunnable(holder, 28, null).run() }.message)
    val host = app.dispatch3.ViewModelHost(); val registered = app.dispatch3.ResultObserver { }
    // Type 18 adds the observer to the host's registry.
    DispatchRunnable(host, 18, registered).run()
    assertEquals(listOf(registered), host.registry.observers)
  }

  @Test fun smallHandOffs() {
    val state = CaptureState(worker).apply { captureCompleter.set(null) }
    // The bitmap and capture-result hand-offs each queue one runnable, BitmapDispatch first and
    // then CaptureTask.
    DispatchRunnable(CaptureProcessor(state), 11, android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)).run()
    DispatchRunnable(CaptureProcessor(state), 12, app.bridge.CaptureResult(1)).run()
    assertEquals(listOf(app.dispatch2.BitmapDispatch::class.java, CaptureTask::class.java), queued.map { it.javaClass })
    val controller = app.capture.CaptureController().apply { pendingStates.add(state) }
    // Type 13 removes the finished state from the controller's pending list.
    DispatchRunnable(controller, 13, state).run()
    assertTrue(controller.pendingStates.isEmpty())

    val seen = ArrayList<Any?>()
    val subscriber = object : app.dispatch3.Subscriber {
      override fun onValue(value: Any?) { seen.add(value) }
      override fun onError(error: Throwable) { seen.add(error) }
    }
    // A fetcher delivers its value 1 and an entry delivers 2 to its subscriber, while an
    // observable with no value delivers nothing, so seen holds only 1 and 2.
    DispatchRunnable(app.dispatch3.ResultFetcher(app.dispatch3.ObservedValue(1)), 20, subscriber).run()
    DispatchRunnable(java.util.AbstractMap.SimpleEntry(subscriber, 0), 22, app.dispatch3.ObservedValue(2)).run()
    DispatchRunnable(ObservableHolder(D_2()), 23, subscriber).run()
    assertEquals(listOf<Any?>(1, 2), seen)
    val stateData = D_2()
    val observer = androidx.lifecycle.E_2 { seen.add(it) }
    stateData.observeForever(observer)
    // Type 17 removes the observer from the group's live data, which leaves no active observers.
    DispatchRunnable(app.dispatch3.ObserverGroup { app.dispatch3.GroupInfo(stateData) }, 17, observer).run()
    assertEquals(0, stateData.activeCount)
    val viewState = app.view.ViewState()
    val preview = app.bridge.PreviewController(viewState).apply { group = app.dispatch3.ObserverGroup { app.dispatch3.GroupInfo(stateData) } }
    DispatchRunnable(preview, 5, app.dispatch3.ObserverGroup { app.dispatch3.GroupInfo(D_2()) }).run()
    DispatchRunnable(preview, 5, preview.group).run()
    // Of the two calls, one with a foreign group and one with the controller's own group, exactly
    // one refresh results.
    assertEquals(1, viewState.refreshes)

    val errors = ArrayList<Exception>()
    val manager = app.react.BridgeManager { errors.add(it) }
    // Context creation is unsupported, so the error goes to the manager's handler and
    // creatingContext is reset.
    DispatchRunnable(manager, 15, app.bridge.ContextConfig(com.facebook.react.bridge.JavaScriptExecutorFactory { Any() })).run()
    assertEquals("ReactInstanceManager.createReactContext is unsupported. CatalystInstanceImpl has been removed.", errors.single().message)
    assertFalse(manager.creatingContext)
    val future = com.facebook.react.common.futures.SimpleSettableFuture()
    // Type 27 runs the callable and sets its result on the future.
    DispatchRunnable(future, 27, Callable { "done" }).run()
    assertEquals("done", future.get())
    val job = com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService()
    // Type 1 finishes the job without asking for a reschedule.
    DispatchRunnable(job, 1, null).run()
    assertTrue(org.robolectric.Shadows.shadowOf(job).getIsJobFinished() && !org.robolectric.Shadows.shadowOf(job).getIsRescheduleNeeded())
  }

  @Test fun concurrencyHelpers() {
    val latch = CountDownLatch(1)
    val boom = java.io.IOException("boom")
    // The task's exception propagates out of run, yet the latch is still counted down.
    assertSame(boom, assertThrows(java.io.IOException::class.java) { DispatchRunnable(app.startup.BlockingTask { throw boom }, 99, latch).run() })
    assertEquals(0, latch.count)

    val done = TypedDelegate(0)
    // Type 26 bridges a callable's PendingResult into the delegate's task, and a result that is
    // already set is copied at once.
    DispatchRunnable(Callable { PendingResult().apply { setResult("v") } }, 26, done).run()
    assertEquals("v", (done.target as H4.g_2).d)
    val later = TypedDelegate(0)
    val pending = PendingResult()
    // A result that is still pending leaves the task incomplete until the later exception arrives.
    DispatchRunnable(Callable { pending }, 26, later).run()
    assertFalse((later.target as H4.g_2).b)
    pending.setException(IllegalStateException("late"))
    assertEquals("late", (later.target as H4.g_2).e!!.message)
    val failing = TypedDelegate(0)
    DispatchRunnable(Callable { throw IllegalStateException("x") }, 26, failing).run()
    assertEquals("x", (failing.target as H4.g_2).e!!.message)
    val cancelled = TypedDelegate(0)
    // A CancellationException from the callable is expected to end the task differently from the
    // ordinary failure above.
    DispatchRunnable(Callable { throw CancellationException() }, 26, cancelled).run()
    assertTrue((cancelled.target as H4.g_2).c)
  }

  @Test fun surfaceCompletersAndTermination() {
    val surface = app.dispatch3.DeferrableSurface()
    val close = r0.i()
    // The completer for 1 stores the close completer on the surface and returns a tag naming the
    // surface.
    assertEquals("DeferrableSurface-close($surface)", app.dispatch3.DeferrableSurfaceCompleter(surface, 1).D(close))
    assertSame(close, surface.closeCompleter)
    app.dispatch3.DeferrableSurface.activeCount.set(3)
    // Successful termination, run through type 21, lowers the active count from 3 to 2.
    surface.terminationCompleter!!.b(null)
    DispatchRunnable(surface, 21, "trace").run()
    assertEquals(2, app.dispatch3.DeferrableSurface.activeCount.get())
    val failed = app.dispatch3.DeferrableSurface().apply { terminationCompleter!!.c(IllegalStateException()) }
    // Termination with an error makes type 21 throw, naming the surface's closed flag and use
    // count.
    val error = assertThrows(IllegalArgumentException::class.java) { DispatchRunnable(failed, 21, "trace").run() }
    assertTrue(error.message!!.endsWith("[closed: false, use_count: 0] terminated with unexpected exception."))
    val termination = r0.i()
    // The completer for 0 stores the termination completer instead.
    assertEquals("DeferrableSurface-termination($failed)", app.dispatch3.DeferrableSurfaceCompleter(failed, 0).D(termination))
    assertSame(termination, failed.terminationCompleter)
  }

  @Test fun statusBarColorAndTranslucency() {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val context = com.facebook.react.bridge.ReactApplicationContext(RuntimeEnvironment.getApplication())
    // A non-animated change sets the colour at once and adds FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
    // whose value is Int.MIN_VALUE, to the window flags.
    StatusBarColorRunnable(activity, false, Color.RED, context).run()
    assertEquals(Color.RED, activity.window.statusBarColor)
    assertTrue(activity.window.attributes.flags and Int.MIN_VALUE != 0)
    StatusBarColorRunnable(activity, true, Color.BLUE, context).run()
    // The animated change only takes effect after the main looper idles for 300 ms.
    ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
    assertEquals(Color.BLUE, activity.window.statusBarColor)

    val insets = android.view.WindowInsets.Builder().setSystemWindowInsets(android.graphics.Insets.of(0, 50, 0, 0)).build()
    StatusBarTranslucencyRunnable(activity, true, context).run()
    // Translucent mode is expected to consume the top inset, so 50 becomes 0.
    assertEquals(0, activity.window.decorView.dispatchApplyWindowInsets(insets).systemWindowInsetTop)
    // With a null window, both runnables must return without throwing.
    val windowless = object : Activity() { override fun getWindow() = null }
    StatusBarColorRunnable(windowless, true, Color.RED, context).run()
    StatusBarTranslucencyRunnable(windowless, true, context).run()
  }
}
