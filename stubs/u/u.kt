// Stand-in for a capture-result predicate.
package u

interface N_2 { fun a(result: android.hardware.camera2.TotalCaptureResult?): Boolean }

/** The zoom ratio the camera holds; [e] sets it. */
class K0_2(@JvmField var ratio: Float = 1f) { fun e(value: Float) { ratio = value } }

/** The camera's zoom and crop: [e] sets the ratio for a completer, [f] gives the crop region. */
open class J0(@JvmField val crop: android.graphics.Rect) {
  @JvmField var ratio = 1f
  fun e(value: Float, completer: r0.i) { ratio = value; completer.b(null) }
  fun f() = crop
}

/** Capture callbacks registered with their executors. */
class CallbackSet { @JvmField val b = HashSet<Any?>() }

/** The camera's characteristics by key. */
class Characteristics(@JvmField val values: Map<Any?, Any?>) { fun a(key: Any?) = values[key] }

/** The camera's controls: its crop [i_2], characteristics [e], result callbacks [b]; [A] asks for a session update. */
open class n_2(@JvmField val i_2: Holder, @JvmField val e: Characteristics) {
  class Holder(@JvmField val f: J0)
  @JvmField val b = Holder2()
  class Holder2 { @JvmField val b = HashSet<Any?>() }
  @JvmField val B_3 = l0.c_2()
  @JvmField var updates = 0L
  @JvmField var afMode = 1
  fun A(): Long = ++updates
  fun t(mode: Int) = afMode
  fun o(listener: Any?) { b.b.add(listener) }
}

/** Waits for the session update [id] to report the focus result. */
class n0_2(@JvmField val control: o0_2, @JvmField val autoFocus: Boolean, @JvmField val id: Long)

/** Kind 1 times a focus request out, kind 2 cancels it automatically; a timer for an older request [id] does nothing. */
class l0_2(@JvmField val control: o0_2, @JvmField val id: Long, @JvmField val kind: Int) : Runnable {
  override fun run() {
    if (id != control.k) return
    if (kind == 1) control.s?.c(B.l_2("Cancelled by cancelFocusAndMetering()", 0)).also { control.s = null }
    else control.p = o0_2.v
  }
}

/** Focus and metering: the camera [a], its scheduler [c], active [d], the crop aspect [e] and the pending request's state. */
open class o0_2(@JvmField val a: n_2, @JvmField val c: K.e_2) {
  @JvmField var d = false
  @JvmField var e: android.util.Rational? = null
  @JvmField var o: n0_2? = null
  @JvmField var s: r0.i? = null
  @JvmField var i: java.util.concurrent.Future<*>? = null
  @JvmField var j: java.util.concurrent.Future<*>? = null
  @JvmField var p: Array<android.hardware.camera2.params.MeteringRectangle> = v
  @JvmField var q: Array<android.hardware.camera2.params.MeteringRectangle> = v
  @JvmField var r: Array<android.hardware.camera2.params.MeteringRectangle> = v
  @JvmField var g = false
  @JvmField var l = false
  @JvmField var m = false
  @JvmField var h = 0
  @JvmField var k = 0L
  @JvmField var triggered = false

  /** The points, each a PointF of 0..1 within the crop, as metering rectangles: at most [max]. */
  fun d(points: List<*>, max: Int, aspect: android.util.Rational, crop: android.graphics.Rect, kind: Int): List<android.hardware.camera2.params.MeteringRectangle> =
    points.take(max).map { p -> (p as android.graphics.PointF).let { android.hardware.camera2.params.MeteringRectangle((crop.left + it.x * crop.width()).toInt(), (crop.top + it.y * crop.height()).toInt(), 1, 1, 1000) } }

  fun f(trigger: Boolean) { triggered = trigger }

  companion object { @JvmField val v = arrayOf<android.hardware.camera2.params.MeteringRectangle>() }
}

/** The screen-flash step of a capture: its flash [d]. */
open class S_2(@JvmField val d: B.M_2 = B.M_2())

/** A request listener. */
class l_2

/** A transport callback: told null once an event is scheduled, else the error. */
fun interface Q_2 { fun a(error: Exception?) }

/** A state's index (states count from 1). */
object y_2 { @JvmStatic fun k(state: Int) = state - 1 }
