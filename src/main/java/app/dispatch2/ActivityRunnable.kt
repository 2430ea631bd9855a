// PLACEHOLDER: the GPS camera's full ActivityRunnable replaces this file; it only carries what DispatchRunnable posts.
package app.dispatch2

import church.apostoliccommunity.accmobile.GpsCameraActivity
import church.apostoliccommunity.accmobile.GpsPhotoAddress
import java.io.File

class ActivityRunnable(
  @JvmField val activity: GpsCameraActivity, @JvmField val index: Int, @JvmField val composed: File,
  @JvmField val address: GpsPhotoAddress.Snapshot?, @JvmField val kind: Int,
) : Runnable {
  override fun run() {}
}
