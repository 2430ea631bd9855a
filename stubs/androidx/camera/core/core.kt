// Stand-in for CameraX core over a stand-in camera device: selectors, use cases, control and info.
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.Size
import camerastate.CameraStateValue
import java.io.File
import java.util.concurrent.Executor

/** The camera device: lenses, flash unit and zoom range it reports, failures a test sets, requests it got. */
class CameraDevice {
  var lenses = setOf(CameraSelector.LENS_FACING_BACK, CameraSelector.LENS_FACING_FRONT)
  var flashUnit = true
  var zoomRange = 1f..8f
  var captureError: Int? = null
  var brokenImage = false
  var recordError = 0
  var stateError: Int? = null
  val requests = mutableListOf<String>()

  fun color(lens: Int) = if (lens == CameraSelector.LENS_FACING_BACK) Color.rgb(70, 96, 110) else Color.rgb(110, 84, 70)

  companion object {
    @JvmField var current = CameraDevice()
  }
}

class CameraSelector(val lensFacing: Int) {
  companion object {
    const val LENS_FACING_FRONT = 0
    const val LENS_FACING_BACK = 1
    @JvmField val DEFAULT_BACK_CAMERA = CameraSelector(LENS_FACING_BACK)
    @JvmField val DEFAULT_FRONT_CAMERA = CameraSelector(LENS_FACING_FRONT)
  }
}

abstract class UseCase {
  var camera: Camera? = null
}

class Camera(val lensFacing: Int) {
  val cameraControl = CameraControl()
  val cameraInfo = CameraInfo()
}

class CameraControl {
  /**
   * Only logs the request; CameraX's setZoomRatio returns a ListenableFuture and moves the zoom
   * state, which this stub never changes.
   */
  fun setZoomRatio(ratio: Float) { CameraDevice.current.requests += "zoom $ratio" }
  fun enableTorch(on: Boolean) { CameraDevice.current.requests += "torch $on" }
  fun startFocusAndMetering(action: FocusMeteringAction) { CameraDevice.current.requests += "focus ${action.point.x} ${action.point.y}" }
}

class ZoomState(val minZoomRatio: Float, val maxZoomRatio: Float)

class CameraInfo {
  /**
   * Read once when the info is made, as a plain value; CameraX gives zoom state as LiveData that
   * follows each zoom change.
   */
  val zoomState = CameraDevice.current.zoomRange.let { ZoomState(it.start, it.endInclusive) }
  private var observer: ((CameraStateValue) -> Any?)? = null
  fun hasFlashUnit() = CameraDevice.current.flashUnit
  /** Reports the state at once and on every change, as the camera's state LiveData does. */
  fun observeCameraState(observer: (CameraStateValue) -> Any?) {
    // Keeps a single observer, replacing any earlier one, and reports again only when report is
    // called; CameraX's camera-state LiveData keeps every observer.
    this.observer = observer
    report()
  }
  fun report() {
    val error = CameraDevice.current.stateError
    observer?.invoke(CameraStateValue(if (error == null) CameraStateValue.OPEN else CameraStateValue.CLOSED, error))
  }
}

class MeteringPoint(val x: Float, val y: Float)

class SurfaceOrientedMeteringPointFactory(private val width: Float, private val height: Float) {
  fun createPoint(x: Float, y: Float) = MeteringPoint(x / width, y / height)
}

class FocusMeteringAction(val point: MeteringPoint) {
  class Builder(private val point: MeteringPoint) {
    fun build() = FocusMeteringAction(point)
  }
}

class SurfaceRequest(val frameColor: Int)

class Preview : UseCase() {
  fun interface SurfaceProvider {
    fun onSurfaceRequested(request: SurfaceRequest)
  }
  var surfaceProvider: SurfaceProvider? = null
    private set
  fun setSurfaceProvider(provider: SurfaceProvider?) {
    surfaceProvider = provider
    camera?.let { provider?.onSurfaceRequested(SurfaceRequest(CameraDevice.current.color(it.lensFacing))) }
  }
  class Builder {
    fun build() = Preview()
  }
}

class ImageCaptureException(val imageCaptureError: Int, message: String?, cause: Throwable?) : Exception(message, cause)

class ImageCapture private constructor(val resolution: Size, val jpegQuality: Int, var flashMode: Int) : UseCase() {
  class Builder {
    /**
     * Without setTargetResolution the capture is 640x480 in this stub; CameraX picks a size the
     * camera supports.
     */
    private var resolution = Size(640, 480)
    private var quality = 95
    private var flash = FLASH_MODE_OFF
    fun setTargetResolution(size: Size) = apply { resolution = size }
    fun setJpegQuality(quality: Int) = apply { this.quality = quality }
    fun setFlashMode(mode: Int) = apply { flash = mode }
    fun build() = ImageCapture(resolution, quality, flash)
  }

  class OutputFileOptions(val file: File) {
    class Builder(private val file: File) {
      fun build() = OutputFileOptions(file)
    }
  }

  class OutputFileResults(val savedUri: Uri?)

  interface OnImageSavedCallback {
    fun onImageSaved(output: OutputFileResults)
    fun onError(exception: ImageCaptureException)
  }

  /** Writes a solid-colour JPEG of the requested size, or reports the error the device was given. */
  fun takePicture(options: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) = executor.execute {
    val device = CameraDevice.current
    val lens = camera?.lensFacing
    val error = if (lens == null) ERROR_CAMERA_CLOSED else device.captureError
    if (error != null) return@execute callback.onError(ImageCaptureException(error, "capture failed", null))
    device.requests += "capture flash $flashMode"
    try {
      val bitmap = Bitmap.createBitmap(resolution.width, resolution.height, Bitmap.Config.ARGB_8888).apply { eraseColor(device.color(lens!!)) }
      options.file.outputStream().use { if (device.brokenImage) it.write(ByteArray(64)) else bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, it) }
      bitmap.recycle()
      callback.onImageSaved(OutputFileResults(Uri.fromFile(options.file)))
    } catch (e: Exception) {
      callback.onError(ImageCaptureException(ERROR_FILE_IO, e.message, e))
    }
  }

  companion object {
    const val FLASH_MODE_ON = 1
    const val FLASH_MODE_OFF = 2
    const val ERROR_FILE_IO = 1
    const val ERROR_CAMERA_CLOSED = 3
  }
}

