// Stand-in for CameraX's image proxy, capture error and view parts.
package B

import android.view.View
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicReference

abstract class N_2 {
  @JvmField val s = AtomicReference<Any?>()
  abstract fun G(): Int
  abstract fun K()
}

class O_2(message: String, cause: Throwable?) : Exception(message, cause)

interface S_2 : AutoCloseable {
  fun getWidth(): Int
  fun getHeight(): Int
  fun i(): Array<out Plane>
  override fun close()

  interface Plane { fun q(): ByteBuffer }
}

class q0_2(@JvmField val kind: Int, @JvmField val view: View)

class V_2(@JvmField val d: Set<Any?>, @JvmField val f: List<Any?>)

open class D_2(@JvmField val taskRunner: Any?) {
  /** A focus and metering action: auto-cancel after [a] ms, AF [b], AE [c] and AWB [d] points. */
  constructor(a: Long, b: List<Any?>, c: List<Any?>, d: List<Any?>) : this(null) { this.a = a; this.b = b; this.c = c; this.d = d }
  @JvmField var a = 0L
  @JvmField var b: List<Any?> = emptyList()
  @JvmField var c: List<Any?> = emptyList()
  @JvmField var d: List<Any?> = emptyList()
}

/** A dynamic range: encoding and bit depth. */
open class B_2(@JvmField val a: Int = 1, @JvmField val b: Int = 8)

/** A camera operation stopped before it finished. */
class l_2(message: String, kind: Int) : Exception(message)

/** The screen flash: [a] applies it until the deadline and tells the listener. */
open class M_2 {
  @JvmField var until = 0L
  open fun a(deadlineMs: Long, listener: M.i?) { until = deadlineMs; listener?.a() }
}

/** A surface request: resolution [b], dynamic range [c], frame rate [d]; [k] completes when it will not be served. */
open class t0_2(@JvmField val b: android.util.Size, @JvmField val c: B_2 = B_2(), @JvmField val d: android.util.Range<Int>? = null) {
  @JvmField val k = r0.i()
  @JvmField var serviced = false
  @JvmField var willNotProvide = false
  fun a() = serviced
  fun d() { willNotProvide = true }
}
