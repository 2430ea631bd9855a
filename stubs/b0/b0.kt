// Stand-in for CameraX video parts: the stream-update capture callback.
package b0

/** Completes [completer] on the first capture result unless [cancelled]. */
class H_2(@JvmField val cancelled: java.util.concurrent.atomic.AtomicBoolean, @JvmField val completer: app.completion.CompletionCallback, @JvmField val session: app.dispatch3.SessionConfigBuilder) {
  fun onCaptureCompleted() { if (!cancelled.get()) completer.set(null) }
}

/** A media spec: its video spec [a]. */
class e_2(@JvmField val a: k_2)
/** A video spec. */
class k_2(@JvmField val bitrate: Int = 0)

/** The recorder: its current encoder session [b0_3], executors [e] and [d], codec factory [c], media spec source [E], quirk flag [i0] and last encoder config [c0]. */
open class B_2(@JvmField val e: java.util.concurrent.Executor, @JvmField val d: java.util.concurrent.Executor, @JvmField val E: Any?) : recording.VideoRecorder(executors.SerialExecutor(d)) {
  @JvmField var b0_3: R.h_2 = R.h_2(e, d, null).apply { c = 1 }
  @JvmField val c: Any? = null
  @JvmField var v: Any? = null
  @JvmField var i0 = false
  @JvmField var c0: i0.c_2? = null
  companion object { @JvmStatic fun l(spec: Any?) = spec as e_2 }
}

/** The recorder's encoder setup for a surface request. */
class z_2(@JvmField val g: B_2, maxRetries: Int) : recording.EncoderSetup(g, maxRetries)

/** Kind 0 keeps the session's ready-to-release completer, kind 1 its release completer. */
class M_2(@JvmField val session: R.h_2, @JvmField val kind: Int) : r0.j {
  override fun D(completer: r0.i): Any? { session.completers[kind] = completer; return "VideoEncoderSession[$kind]" }
}
