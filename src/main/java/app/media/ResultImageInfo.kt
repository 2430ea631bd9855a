package app.media

/** Image info read from a capture result. */
class ResultImageInfo(@JvmField val frame: app.dispatch3.CaptureResultData) { val timestamp get() = frame.getTimestamp() }
