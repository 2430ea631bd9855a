package app.filesystem.bindings2

import app.dispatch3.CaptureResultData

/** A capture result re-sent with a request's tags and sequence id. */
class TaggedCaptureResult(@JvmField val frame: CaptureResultData, @JvmField val tags: Map<String, Any?>, @JvmField val sequenceId: Long) :
  CaptureResultData(frame.getTimestamp(), frame.metadata)
