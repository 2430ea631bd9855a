// Stand-in for CameraX's feature-group support check.
package k5

open class a_2 {
  /** A metadata loader's callback: its failure. */
  @JvmField var failure: Throwable? = null
  fun o(error: Throwable) { failure = error }
  companion object {
  @Throws(M.e_2::class)
  @JvmStatic fun r(cameraInfo: H.E_2, request: B.V_2, group: D.c_2) {
    if (!cameraInfo.supportsGroup(group)) throw IllegalArgumentException("$group is not supported by the camera")
  }
}
}
