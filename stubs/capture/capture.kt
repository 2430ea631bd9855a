// Stand-in for CameraX's still-capture request state: its tracker, retry budget and error hand-off.
package capture

import java.util.concurrent.Executor

class RequestInfo(@JvmField var remainingRetries: Int, @JvmField val executor: Executor) { @JvmField var error: Throwable? = null }
class RequestResult { @JvmField var failure: Throwable? = null; fun fail(e: Throwable) { failure = e } }
class RetryQueue { @JvmField val resubmitted = ArrayList<RequestInfo>(); fun resubmit(info: RequestInfo) { resubmitted.add(info) } }
class RequestTracker(@JvmField val info: RequestInfo, @JvmField val retryQueue: RetryQueue = RetryQueue()) {
  @JvmField var aborted = false
  @JvmField var finished = false
  @JvmField val result = RequestResult()
  fun finish() { finished = true }
}
class CaptureRequestState(@JvmField val requestId: Int, @JvmField val tracker: RequestTracker)

/** Kind 1 hands the capture error to the request. */
class CaptureErrorRunnable(@JvmField val info: RequestInfo, @JvmField val error: Throwable, @JvmField val kind: Int) : Runnable {
  override fun run() { info.error = error }
}
