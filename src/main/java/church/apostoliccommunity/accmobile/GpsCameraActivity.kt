// PLACEHOLDER: the GPS camera's full activity replaces this file; it holds only what DispatchRunnable, GpsCameraUiTask and GpsCameraModule use.
package church.apostoliccommunity.accmobile

import android.app.Activity
import android.location.Location
import android.widget.TextView
import java.io.File

open class GpsCameraActivity : Activity() {
  @JvmField @Volatile var resumed = false
  @JvmField @Volatile var generation = 0
  @JvmField var showMap = false
  @JvmField var capturedFix: Location? = null
  @JvmField var capturedAt = 0L
  @JvmField var capturedId: String? = null
  @JvmField var busy = false
  @JvmField var status: TextView? = null

  fun tr(text: String) = text

  open fun compose(file: File, fix: Location, capturedAt: Long, capturedId: String?, map: GpsPhotoMap.Snapshot?, address: GpsPhotoAddress.Snapshot?): File = file

  companion object {
    @JvmStatic @Volatile var active: GpsCameraActivity? = null
    @JvmStatic fun showVideoSaveError(activity: GpsCameraActivity) {}
    @JvmStatic fun finishSave(activity: GpsCameraActivity) {}
    @JvmStatic fun showSaveFailed(activity: GpsCameraActivity) {}
    @JvmStatic fun deletePendingFile(activity: GpsCameraActivity) {}
    @JvmStatic fun runUiUpdate(activity: GpsCameraActivity) {}
    @JvmStatic fun notifySaved(activity: GpsCameraActivity) {}
    @JvmStatic fun onSavedFromPending(activity: GpsCameraActivity) {}
    @JvmStatic fun showSaveError(activity: GpsCameraActivity) {}
    @JvmStatic fun mapCameraState(activity: GpsCameraActivity, state: camerastate.CameraStateValue): Any? = null
  }
}
