package app.dispatch3

/** A capture result: its timestamp and metadata. */
open class CaptureResultData(private val timestamp: Long, @JvmField val metadata: Map<String, Any?> = emptyMap()) {
  fun getTimestamp() = timestamp
}

/** Hears how each capture request ends. */
abstract class CaptureListener {
  open fun onCaptureDone(index: Int, frame: CaptureResultData) {}
  open fun onCaptureAborted(index: Int) {}
}

/** A repeating request: the callbacks its results go to and its tags. */
class RepeatingRequest(@JvmField val callbacks: List<CaptureListener>, @JvmField val tags: Map<String, Any?>)

/** A session's setup: its repeating request. */
class SessionSetup(@JvmField val repeating: RepeatingRequest)
