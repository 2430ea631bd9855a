// Stand-in for an encoder config built from an encoder profile.
package n

class f1_2(val mime: String, val timebase: Any?, val spec: b0.k_2, val size: android.util.Size, val profile: app.dispatch3.EncoderProfile, val range: B.B_2, val fps: android.util.Range<Int>?, val kind: Int) : java.util.function.Supplier<Any> {
  override fun get(): Any = i0.c_2(mime, profile.profile, size, timebase, profile.bitrate, i0.d_2.d, profile.frameRate, 1, range.b, 0)
}
