package app.capture

import app.completion.CompletionCallback

/** A capture request's state: aborted, its capture completer, and the worker its results go to. */
open class CaptureState(@JvmField val worker: CaptureWorker) {
  @JvmField @Volatile var aborted = false
  @JvmField val captureCompleter = CompletionCallback()
  @JvmField var finalResultMarked = false
  fun markFinalResult() { check(!finalResultMarked) { "The final result has already been marked" }; finalResultMarked = true }
}

class CaptureProcessor(@JvmField val state: CaptureState)

/** Capture states still waiting for their result. */
class CaptureController {
  @JvmField val pendingStates: MutableSet<CaptureState> = LinkedHashSet()
}

/** Receives what a capture produced, on the worker's executor. */
fun interface CaptureHandler { fun handle(value: Any?, kind: Int) }

/** Hands an image (kind 0) or a capture result (kind 1) to the worker when it handles them. */
class CaptureTask(@JvmField val worker: CaptureWorker, @JvmField val value: Any?, @JvmField val kind: Int) : Runnable {
  override fun run() { (worker as Any as? CaptureHandler)?.handle(value, kind) }
}
