// Stand-in for CameraX's feature-group support check.
package k5

object a_2 {
  @Throws(M.e_2::class)
  @JvmStatic fun r(cameraInfo: H.E_2, request: B.V_2, group: D.c_2) {
    if (!cameraInfo.supportsGroup(group)) throw IllegalArgumentException("$group is not supported by the camera")
  }
}
