// Stand-in for an event's builder (metadata added by name).
package session

class EventBuilder(@JvmField val name: String, @JvmField val metadata: MutableMap<String, String>) {
  fun addMetadata(key: String, value: String) = apply { metadata[key] = value }
  fun build() = eventstore.EventRecord(name, metadata)
}

/** A capture session that can be emptied and opened again. */
open class CaptureSession {
  @JvmField var opened = 0
  @JvmField var cleared = 0
  fun clear() { cleared++ }
  fun open(): listenable.PendingResult = listenable.PendingResult().apply { opened++; setResult(null) }
}
class SyncCaptureSession
/** The screen-flash step with its scheduler. */
open class FlashPipeline(@JvmField val scheduler: java.util.concurrent.ScheduledExecutorService) : u.S_2()
/** Focus and metering with the executor its requests run on. */
open class FocusControl(a: u.n_2, c: K.e_2, @JvmField val executor: java.util.concurrent.Executor) : u.o0_2(a, c)
