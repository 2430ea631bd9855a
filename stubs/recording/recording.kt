// Stand-in for CameraX's video recorder (a host that records what is asked of it).
package recording

import android.location.Location
import android.view.Surface
import app.media.MediaDispatcher
import encoding.VideoEncoderImpl
import executors.SerialExecutor
import java.io.File
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import surfaces.EncoderSession

enum class RecorderState { CONFIGURING, PENDING_RECORDING, PENDING_PAUSED, IDLING, RECORDING, PAUSED, STOPPING, RESETTING, ERROR }

enum class FallbackRule { NONE, HIGHER, LOWER }

class RecordingRecord

class FileOutputSettings(@JvmField val fileSizeLimit: Long, @JvmField val durationLimitMillis: Long, @JvmField val location: Location?, @JvmField val file: File)

class FileRecordingOptions(@JvmField val settings: FileOutputSettings)

class EncoderEventListener(@JvmField val recorder: VideoRecorder)

class EncoderSetup(@JvmField val recorder: VideoRecorder, @JvmField val maxRetries: Int) {
  @JvmField var retryCount = 0
  @JvmField var retryFuture: ScheduledFuture<*>? = null
}

/** Runs the encoder setup again for the dispatcher's setup. */
class RetryTask(private val kind: Int, private val owner: MediaDispatcher) : Runnable {
  override fun run() { (owner.secondary as EncoderSetup).let { it.recorder.setupRequests.add(it) } }
}

class StateValue { @Volatile var value: Any? = null }

class VideoRecorder(@JvmField val sequentialExecutor: SerialExecutor) {
  @JvmField val lock = Any()
  @JvmField var state = RecorderState.CONFIGURING
  var streamId = 0
  @JvmField var releaseFuture: Future<*>? = null
  @JvmField var videoEncoder: VideoEncoderImpl? = null
  @JvmField var pendingSession: EncoderSession? = null
  @JvmField var releasingSession: EncoderSession? = null
  @JvmField val encoderInfo = StateValue()
  @JvmField var activeSurface: Surface? = null
  @JvmField var waitingForNewSurface = false
  @JvmField var activeRecording: RecordingRecord? = null
  @JvmField var pendingRecording: RecordingRecord? = null
  @JvmField var pendingState = 0
  @JvmField var streamInfo: Any? = null
  @JvmField val setupRequests = ArrayList<EncoderSetup>()
  @JvmField val finalized = ArrayList<Pair<RecordingRecord, Int>>()

  fun setState(newState: RecorderState) { state = newState }
  fun onSurfaceUpdated(surface: Surface?) { activeSurface = surface }
  fun resetVideo(restart: Boolean) { videoEncoder = null }
  fun clearPending() { pendingState = 0 }
  fun makePendingActive(from: RecorderState): RecordingRecord? {
    val record = pendingRecording
    pendingRecording = null
    activeRecording = record
    state = if (from == RecorderState.PENDING_PAUSED) RecorderState.PAUSED else RecorderState.RECORDING
    return record
  }
  fun applyStreamInfo(info: Any?, force: Boolean) { streamInfo = info }
  fun startRecording(record: RecordingRecord, paused: Boolean) {
    videoEncoder?.start()
    if (paused) videoEncoder?.pause()
  }
  fun finalizeRecording(record: RecordingRecord, error: Int) {
    finalized.add(record to error)
    if (activeRecording == record) activeRecording = null
  }

  companion object {
    @JvmField val PENDING_STATES: Set<RecorderState> = setOf(RecorderState.PENDING_RECORDING, RecorderState.PENDING_PAUSED)
    @JvmField val RETRY_DELAY_MILLIS = 1000L
    @JvmStatic fun releaseEncoder(encoder: VideoEncoderImpl) = encoder.release()
  }
}
