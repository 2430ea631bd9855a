package app.session

import app.cache.CacheState

/** Tracks session states; reset drops them all. */
class StateTracker {
  @JvmField val states = LinkedHashMap<String, Any?>()
  fun reset() = synchronized(states) { states.clear() }
}

/** A capture session: its cache of entries and its state tracker. */
open class CaptureSession {
  @JvmField val cache = CacheState()
  @JvmField val stateTracker = StateTracker()
}
