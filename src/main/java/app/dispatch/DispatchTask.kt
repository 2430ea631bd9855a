package app.dispatch

import app.bridge.FrameListener

/** Kind 4 tells an aborting frame listener's callback, on the executor that runs this task. */
class DispatchTask(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {
  override fun run() { ((target as FrameListener).target as Runnable).run() }
}
