// Stand-in for CameraX's camera state: its type and error.
package camerastate

data class CameraStateValue(@JvmField val type: String, @JvmField val error: Throwable? = null)
