// Stand-in for a capture session's state-callback wrapper.
package v

class f_2(@JvmField val a: android.hardware.camera2.CameraCaptureSession.StateCallback)
