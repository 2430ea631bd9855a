// Stand-in for the preview's surface view parts and the camera's callback set.
package l0

/** Capture callbacks [b] and each one's executor [c]. */
class c_2 { @JvmField val b = HashSet<Any?>(); @JvmField val c = android.util.ArrayMap<Any?, Any?>() }

/** The surface holder's callback: the request [b], its callback [d], size [a]; [g] a surface already destroyed. */
class r_2(@JvmField val h: s_2) {
  @JvmField var b: B.t0_2? = null
  @JvmField var d: B5.e_2? = null
  @JvmField var a: android.util.Size? = null
  @JvmField var f = false
  @JvmField var g = false
  @JvmField var cleared = 0
  @JvmField var current: android.util.Size? = null
  fun a() { cleared++ }
  /** Whether the current surface already has the requested size. */
  fun b() = current != null && current == a
}

/** The surface-view preview: its view [e] and holder callback [f]. */
class s_2(@JvmField val e: android.view.SurfaceView) { @JvmField val f = r_2(this) }
