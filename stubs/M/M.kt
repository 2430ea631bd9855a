// Stand-in for CameraX's target config options.
package M

object m_2 {
  @JvmField val P: Any = config.TargetOptions.TARGET_NAME
  @JvmField val Q: Any = config.TargetOptions.TARGET_CLASS
}

class e_2(message: String?) : Exception(message)

/** A zoom state: its ratio [a]. */
open class a_2(@JvmField val a: Float) {
  companion object { @JvmStatic fun e(state: u.K0_2) = a_2(state.ratio) }
}

/** Hears that the screen flash is applied. */
fun interface i { fun a() }
