/*
 * Robolectric tests for TaskRunnable, built from a few targets and usually an integer; each test
 * constructs one or more instances with concrete targets, calls run() and then asserts on what the
 * targets recorded. The cases cover encoder and audio callbacks, surface nodes, lock signalling,
 * results delivery, video session setup, state observers and transport scheduling. One test
 * installs a quirk list in a shared static and resets it to an empty list before it ends, so other
 * tests run with no quirks.
 */
package app.dispatch3

import android.content.Intent
import android.util.Range
import android.util.Size
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TaskRunnableTest {
  /**
   * Runs each task on the calling thread, so every effect is visible as soon as run() returns.
   */
  private val now = Executor { it.run() }

  @Test fun encoderAndAudioReachTheirListeners() {
    val listener = i0.m_2(); val cause = IllegalStateException("codec")
    // The message and cause given to the task reach the listener as a single error.
    TaskRunnable(listener, 0, "boom", cause).run()
    assertEquals("boom" to cause, listener.errors.single().let { it.message to it.cause })

    val source = e0.d_2(1); val callback = app.media.MediaDispatcher(0)
    // A source built with 1 takes the callback; one built with 2 trips an assertion instead.
    TaskRunnable(source, now, callback, 11).run()
    assertSame(callback, source.k)
    assertThrows(AssertionError::class.java) { TaskRunnable(e0.d_2(2), now, callback, 11).run() }

    // The quirk is placed in a shared static and replaced with an empty list once the encoder
    // checks are done.
    g0.a_2.a = H.H0_2(listOf(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk()))
    val encoder = i0.z_2(6, i0.y_2())
    TaskRunnable(encoder, arrayListOf<Any>(), Runnable { encoder.steps.add("after") }, 14).run()
    assertEquals(listOf("stop"), encoder.f.calls)
    // With the quirk active, the after-runnable runs first and stop comes last, after release.
    assertEquals(listOf("after", "reset", "state 1", "release", "stop"), encoder.steps)
    // Stopping the source notifies the listener exactly once.
    TaskRunnable(i0.x_2(encoder), now, listener, 16).run()
    assertEquals(1, listener.sourceStopped)
    g0.a_2.a = H.H0_2(emptyList())

    val stream = e0.i(null); val audio = Z1.a_2(); val executor = K.i(now)
    // Two identical runs set the same callback and executor, but the registration count of 1 shows
    // they register only once.
    repeat(2) { TaskRunnable(e0.n_2(stream), audio, executor, 12).run() }
    assertEquals(listOf(audio, executor, 1), listOf(stream.h, stream.i, E0.a_2.registered.count { it === stream.k }))
    // Once stream.d is set, the same run is rejected with the exact message below.
    stream.d.set(true)
    assertEquals("AudioStream can not be started when setCallback.", assertThrows(IllegalStateException::class.java) { TaskRunnable(e0.n_2(stream), audio, executor, 12).run() }.message)
  }

  @Test fun surfaceNodesBranchWhenRunAndSurfaceViewWaitsOrFinishes() {
    val ran = ArrayList<String>(); val node = R.g_2(); val effect = S.e_2()
    val tasks = listOf(TaskRunnable(node, Runnable { ran.add("set") }, Runnable { ran.add("unset") }, 3), TaskRunnable(effect, Runnable { ran.add("on") }, Runnable { ran.add("off") }, 6))
    // While the flags are false each task runs its second runnable; after the flags are set the
    // first ones run, giving unset, off, set, on.
    tasks.forEach { it.run() }
    node.i0 = true; effect.e0 = true
    tasks.forEach { it.run() }
    assertEquals(listOf("unset", "off", "set", "on"), ran)

    val view = l0.s_2(android.view.SurfaceView(org.robolectric.RuntimeEnvironment.getApplication()))
    val request = B.t0_2(Size(1920, 1080))
    // A request arriving while view.f.g is false is stored with its size and is not declined.
    TaskRunnable(view, request, null, 18).run()
    assertEquals(listOf(request, Size(1920, 1080), false), listOf(view.f.b, view.f.a, request.willNotProvide))
    // With view.f.g already true, a new request is declined, its future completes and g is reset
    // to false.
    view.f.g = true
    val late = B.t0_2(Size(4, 3))
    TaskRunnable(view, late, null, 18).run()
    assertTrue(late.willNotProvide && late.k.future.isDone && !view.f.g)
  }

  @Test fun signalOnceResultsOrErrorAndRequestDone() {
    val lock = java.util.concurrent.locks.ReentrantLock(); val flag = kotlin.jvm.internal.Ref.BooleanRef(); var signals = 0
    val condition = object : java.util.concurrent.locks.Condition by lock.newCondition() { override fun signal() { signals++ } }
    // Two runs under the lock set the flag but signal only once.
    repeat(2) { TaskRunnable(lock, flag, condition, 21).run() }
    assertTrue(signals == 1 && flag.element)

    val got = ArrayList<Any?>()
    val target = ResultsTarget(object : ResultsTarget.ResultsCallback { override fun onError(error: Throwable) { got.add(error) }; override fun onResults(results: List<*>?) { got.add(results) } })
    val boom = Exception("boom")
    // A non-null error goes to onError; with null, the results list goes to onResults.
    TaskRunnable(boom, target, listOf(1), 0).run()
    TaskRunnable(null, target, listOf(1), 0).run()
    assertEquals(listOf(boom, listOf(1)), got)

    val monitor = M9.B_2(); val request = L.m_2(1, boom)
    monitor.b.add(request)
    // Running removes the request from the monitor's list.
    TaskRunnable(monitor, u.l_2(), request, 27).run()
    assertTrue(monitor.b.isEmpty())
  }

  @Test fun videoRequestConfiguresNewSessionOrRejectsUnknownState() {
    val recorder = b0.B_2(now, now, b0.e_2(b0.k_2(5_000_000)))
    val request = B.t0_2(Size(1920, 1080), B.B_2(), Range(24, 30))
    // A new session ends in state 2 holding the request, with completers 0 and 1 registered; the
    // recorder receives 5,000,000 and 30, the upper bound of Range(24, 30).
    TaskRunnable(b0.z_2(recorder, 3), request, Timebase.UPTIME, 7).run()
    val session = recorder.b0_3
    assertEquals(listOf(2, request), listOf(session.c, session.h))
    assertEquals(listOf(0, 1), session.completers.keys.sorted())
    assertEquals(5_000_000 to 30, recorder.c0!!.e to recorder.c0!!.g)
    // A session in a state that is not handled makes the same run throw with the message below.
    recorder.b0_3 = R.h_2(now, now, null).apply { c = 6 }
    assertEquals("State null is not handled", assertThrows(IllegalStateException::class.java) { TaskRunnable(b0.z_2(recorder, 3), request, Timebase.UPTIME, 7).run() }.message)
  }

  @Test fun observersGetLatestStateAndLifecycle() {
    val registry = i0.v_2(d0.b_2("open"))
    val seen = ArrayList<Any?>()
    val observer = StateObserver { seen.add(it) }
    // The observer receives the current state at once and is stored with its executor; a null
    // executor throws.
    TaskRunnable(registry, observer, now, 15).run()
    assertEquals(listOf(d0.b_2("open")), seen)
    assertSame(now, registry.x[observer])
    assertThrows(NullPointerException::class.java) { TaskRunnable(registry, observer, null, 15).run() }

    val lifecycle = androidx.lifecycle.B_2()
    val entry = object : LifecycleEntry { override fun name() = "home"; override fun lifecycle() = lifecycle }
    val watcher = androidx.lifecycle.E_2 { }
    // Only the entry whose name matches receives the watcher, so one observer is recorded after
    // both runs.
    TaskRunnable(arrayListOf(entry), watcher, "other", 1).run()
    TaskRunnable(arrayListOf(entry), watcher, "home", 1).run()
    assertEquals(listOf(watcher), lifecycle.observers)
  }

  @Test fun transportEventScheduledThroughItsBackend() {
    val scheduler = z5.a_2()
    scheduler.c.backends["cct"] = s5.b_2(mapOf("sdk" to "1"))
    val told = ArrayList<Exception?>()
    // A registered backend adds its metadata to the event and reports null; an unknown backend
    // reports an error and stores nothing.
    TaskRunnable(scheduler, u5.k_2("cct"), u.Q_2 { told.add(it) }, u5.i("e")).run()
    TaskRunnable(scheduler, u5.k_2("none"), u.Q_2 { told.add(it) }, u5.i("lost")).run()
    assertEquals(listOf(null, "Transport backend 'none' is not registered"), told.map { it?.message })
    assertEquals(listOf(u5.k_2("cct") to u5.i("e", mapOf("sdk" to "1"))), scheduler.stored)
  }

  @Test fun messagingTaskCompletesEvenWhenHandlingThrows() {
    val failing = object : com.google.firebase.messaging.g_2() { override fun handleIntent(intent: Intent) = throw IllegalStateException("bad") }
    val done = i6.i()
    // The handler throws, yet the completion is still marked done.
    assertThrows(IllegalStateException::class.java) { TaskRunnable(failing, Intent("m"), done, 9).run() }
    assertTrue(done.done)
  }
}
