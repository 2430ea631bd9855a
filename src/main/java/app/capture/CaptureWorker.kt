package app.capture

import church.apostoliccommunity.accmobile.PendingPhoto
import java.util.concurrent.Executor

/** Runs the work on a capture off the main thread: the executor it runs on and the photo it belongs to. */
open class CaptureWorker(@JvmField val executor: Executor) {
  @JvmField var pendingPhoto: PendingPhoto? = null
}
