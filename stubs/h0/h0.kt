// Stand-in for the recorder's video encoder choice and its default config.
package h0

/** The encoder's mime type [a] and profile [c], if any. */
class a_2(@JvmField val a: String, @JvmField val c: app.dispatch3.EncoderProfile?)

object c_2 {
  @JvmStatic fun c(range: B.B_2, spec: b0.e_2, profiles: Any?): a_2 = a_2("video/avc", profiles as? app.dispatch3.EncoderProfile)
}

/** A config from the request alone: the spec's bitrate at the resolution and frame rate. */
class d_2(val mime: String, val timebase: Any?, val spec: b0.k_2, val size: android.util.Size, val range: B.B_2, val fps: android.util.Range<Int>?) : java.util.function.Supplier<Any> {
  override fun get(): Any = i0.c_2(mime, 0, size, timebase, spec.bitrate, i0.d_2.d, fps?.upper ?: 30, 1, range.b, 0)
}
