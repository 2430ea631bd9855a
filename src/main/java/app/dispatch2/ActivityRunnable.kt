package app.dispatch2

import church.apostoliccommunity.accmobile.GpsCameraActivity
import church.apostoliccommunity.accmobile.GpsPhotoAddress
import java.io.File

/** Hands a composed capture back to the camera screen on the UI thread; kind 3 saves the photo. */
class ActivityRunnable(
  @JvmField val activity: GpsCameraActivity,
  @JvmField val index: Int,
  @JvmField val composed: File,
  @JvmField val address: GpsPhotoAddress.Snapshot?,
  @JvmField val kind: Int,
) : Runnable {
  override fun run() {
    if (kind == 3) activity.onComposed(index, composed, address)
  }
}
