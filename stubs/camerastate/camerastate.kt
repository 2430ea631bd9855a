// Stand-in for CameraX's camera state: the state type and an error code when the camera failed.
package camerastate

class CameraStateValue(val type: Int, val error: Int?) {
  companion object {
    const val OPEN = 2
    const val CLOSED = 4
  }
}
