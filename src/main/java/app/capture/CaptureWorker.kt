// PLACEHOLDER: the GPS camera's full CaptureWorker replaces this file; it holds only what DispatchRunnable reads.
package app.capture

import church.apostoliccommunity.accmobile.PendingPhoto
import java.util.concurrent.Executor

open class CaptureWorker(@JvmField val executor: Executor) {
  @JvmField var pendingPhoto: PendingPhoto? = null
}
