// Stand-in for CameraX's camera provider: binds use cases to the activity on the stand-in camera device.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraDevice
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {
  private val bound = mutableListOf<UseCase>()

  /**
   * The owner is unused and nothing follows a lifecycle; CameraX takes a LifecycleOwner and opens
   * or closes the camera with it.
   */
  fun bindToLifecycle(owner: Context, selector: CameraSelector, vararg useCases: UseCase): Camera {
    require(selector.lensFacing in CameraDevice.current.lenses) { "No available camera can be found" }
    CameraDevice.current.requests += "bind ${selector.lensFacing}"
    val camera = Camera(selector.lensFacing)
    useCases.forEach { it.camera = camera }
    bound += useCases
    useCases.filterIsInstance<Preview>().forEach { it.setSurfaceProvider(it.surfaceProvider) }
    return camera
  }

  fun unbindAll() {
    bound.forEach { it.camera = null }
    bound.clear()
  }

  companion object {
    private val instance = ProcessCameraProvider()
    @JvmStatic fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(instance)
  }
}
