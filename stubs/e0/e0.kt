// Stand-in for CameraX's audio source and stream.
package e0

/** Kind 12 hands the state to the observer. */
class a_2(@JvmField val observer: app.dispatch3.StateObserver, @JvmField val kind: Int, @JvmField val state: Any?) : Runnable { override fun run() = observer.onNewData(state) }

/** An audio source: its state [g] (1 configured, 2 started, 3 paused) and callback [k] on executor [j]. */
class d_2(@JvmField var g: Int) { @JvmField var j: java.util.concurrent.Executor? = null; @JvmField var k: Any? = null }

/** The stream's recording callback. */
class h_2(@JvmField val stream: i)

/** An audio stream: its record [a], started flag [d], callback [h] on executor [i], recording callback [k]. */
class i(@JvmField val a: android.media.AudioRecord?) {
  @JvmField val d = java.util.concurrent.atomic.AtomicBoolean()
  @JvmField var h: Any? = null
  @JvmField var i: Any? = null
  @JvmField var k: h_2? = null
  @JvmField var released = false
  fun a() = check(!released) { "AudioStream has been released." }
}

/** The audio source's stream [g]. */
class n_2(@JvmField val g: i)
