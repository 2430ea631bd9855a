// Stand-in for CameraX's image-processing utilities.
package androidx.camera.core

object ImageProcessingUtil { @JvmField var a = 0 }
