package app.capture

import church.apostoliccommunity.accmobile.PendingPhoto
import java.util.concurrent.Executor

/** Runs the work on one capture off the main thread: the executor it runs on and the capture it belongs to. */
class CaptureWorker(@JvmField val executor: Executor, @JvmField val pendingPhoto: PendingPhoto?)
