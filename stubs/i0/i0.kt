// Stand-in for CameraX's video encoder: its config, data spaces, state, listener and errors.
package i0

/** An encoder config; [f] is its data space. */
class c_2(@JvmField val a: String, @JvmField val b: Int, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Int, @JvmField val f: d_2, @JvmField val g: Int, @JvmField val h: Int, @JvmField val i: Int, @JvmField val j: Int)

/** Data spaces: [d] unspecified-by-default, [f] unspecified. */
class d_2(@JvmField val standard: Int) { companion object { @JvmField val d = d_2(0); @JvmField val f = d_2(-1) } }

/** An encoder error with its cause. */
class g_2(message: String, cause: Throwable?) : Exception(message, cause)

/** The encoder's listener: errors go to [q]. */
open class m_2 {
  @JvmField val errors = ArrayList<g_2>()
  @JvmField var sourceStopped = 0
  open fun q(error: g_2) { errors.add(error) }
}

/** Kind 1 tells the listener that the input source stopped. */
class w_2(@JvmField val listener: m_2, @JvmField val kind: Int) : Runnable { override fun run() { listener.sourceStopped++ } }

/** Surface input of an encoder. */
class y_2

/** The codec an encoder drives. */
class Codec { @JvmField val calls = ArrayList<String>(); fun stop() { calls.add("stop") }; fun flush() { calls.add("flush") } }

/** A video encoder: state [G] (8 released, 7 error), tag [a], input [g], codec [f]; the steps after a stop. */
class z_2(@JvmField var G: Int, @JvmField val g: Any?) {
  @JvmField val a = "VideoEncoder"
  @JvmField val f = Codec()
  @JvmField var D = false
  @JvmField var t = false
  @JvmField var C = false
  @JvmField val steps = ArrayList<String>()
  fun g() { steps.add("error") }
  fun i() { steps.add("reset") }
  fun k(state: Int) { steps.add("state $state") }
  fun m() { steps.add("release") }
  fun f() { steps.add("stop") }
}

/** An encoder's input source: its encoder [l]. */
class x_2(@JvmField val l: z_2)

/** Observers [x] by executor, and the latest state [y]. */
class v_2(@JvmField val y: d0.b_2?) { @JvmField val x = HashMap<Any?, Any?>() }
