package app.dispatch3

/** A camera capture callback. */
open class CaptureCallback

/** The time base of encoded frames. */
enum class Timebase { UPTIME, REALTIME }

/** An encoder profile: codec profile, bitrate and frame rate. */
class EncoderProfile(@JvmField val profile: Int, @JvmField val bitrate: Int, @JvmField val frameRate: Int)

/** An observer of a state value. */
fun interface StateObserver { fun onNewData(value: Any?) }

/** A named entry with a lifecycle. */
interface LifecycleEntry {
  fun name(): String
  fun lifecycle(): androidx.lifecycle.B_2?
}

/** Delivers results, or an error, to its [callback]. */
class ResultsTarget(@JvmField val callback: ResultsCallback) {
  interface ResultsCallback {
    fun onError(error: Throwable)
    fun onResults(results: List<*>?)
  }
}
