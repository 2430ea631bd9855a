// Stand-in for CameraX's zoom control: active [a], the camera's zoom [f], controls [b] and held state [d]; [e] publishes a state.
package O5

open class p_2(@JvmField val f: u.J0, @JvmField val b: u.n_2) {
  @JvmField var a = false
  @JvmField val d = u.K0_2()
  @JvmField var published: M.a_2? = null
  fun e(state: M.a_2) { published = state }
}
