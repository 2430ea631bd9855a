// Stand-in for a CameraX feature of a feature group.
package C

abstract class a_2 { abstract fun b(request: B.V_2, cameraInfo: H.E_2): Boolean }
