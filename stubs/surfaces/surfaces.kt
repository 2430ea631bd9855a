// Stand-in for CameraX surface processing parts.
package surfaces

import app.bridge.InputSurfaceRequest
import asyncresults.PendingResult
import android.view.Surface
import encoding.MediaEncoder
import java.util.concurrent.Executor
import recording.EncoderEventListener

interface OutputSurfaceHandle

class OutputConfig(@JvmField val targets: Int)

interface SurfaceConsumer {
  fun onInputSurface(request: InputSurfaceRequest)
  fun onOutputSurface(surface: OutputSurfaceHandle)
  fun snapshot(jpegQuality: Int, rotationDegrees: Int): PendingResult
  fun shutdown()
}

class EncoderSession(@JvmField val encoder: MediaEncoder?, @JvmField val readyToReleaseFuture: PendingResult) {
  @JvmField var state = 0
  @JvmField var surface: Surface? = null
  @JvmField var listenerExecutor: Executor? = null
  @JvmField var listener: EncoderEventListener? = null
}
