// Stand-in for the camera view's handle consumer.
package cameraview

fun interface HandleConsumer { fun accept(handle: core.CameraHandle) }
