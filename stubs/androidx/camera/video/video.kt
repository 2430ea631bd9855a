// Stand-in for CameraX video: a recorder that writes a short video file on the stand-in camera device.
package androidx.camera.video

import android.content.Context
import androidx.camera.core.CameraDevice
import androidx.camera.core.UseCase
import java.io.File
import java.util.concurrent.Executor
import java.util.function.Consumer

class FileOutputOptions(val file: File) {
  class Builder(private val file: File) {
    fun build() = FileOutputOptions(file)
  }
}

open class VideoRecordEvent {
  class Start : VideoRecordEvent()
  class Finalize(val error: Int, val file: File) : VideoRecordEvent() {
    companion object {
      const val ERROR_NONE = 0
      const val ERROR_INSUFFICIENT_STORAGE = 3
    }
  }
}

class Recording(private val options: FileOutputOptions, private val executor: Executor, private val listener: Consumer<VideoRecordEvent>) : AutoCloseable {
  private var stopped = false

  /** Ends the recording: writes the file (unless the device reports an error) and sends Finalize. */
  fun stop() {
    if (stopped) return
    stopped = true
    val error = CameraDevice.current.recordError
    // The file gets only a bare ftyp header at stop, with no frames; CameraX writes encoded video
    // while recording.
    if (error == VideoRecordEvent.Finalize.ERROR_NONE) options.file.writeBytes(byteArrayOf(0, 0, 0, 24) + "ftypmp42".toByteArray() + ByteArray(12))
    executor.execute { listener.accept(VideoRecordEvent.Finalize(error, options.file)) }
  }

  override fun close() = stop()
}

class PendingRecording(private val capture: VideoCapture<*>, private val options: FileOutputOptions) {
  var audio = false
    private set
  /**
   * Only sets a flag; CameraX's withAudioEnabled throws SecurityException without the RECORD_AUDIO
   * permission.
   */
  fun withAudioEnabled() = apply { audio = true }
  fun start(executor: Executor, listener: Consumer<VideoRecordEvent>): Recording {
    check(capture.camera != null) { "VideoCapture is not bound" }
    CameraDevice.current.requests += "record audio $audio"
    executor.execute { listener.accept(VideoRecordEvent.Start()) }
    return Recording(options, executor, listener)
  }
}

class Recorder private constructor() {
  var capture: VideoCapture<Recorder>? = null
  fun prepareRecording(context: Context, options: FileOutputOptions) = PendingRecording(checkNotNull(capture), options)
  class Builder {
    fun build() = Recorder()
  }
}

class VideoCapture<T>(val output: T) : UseCase() {
  companion object {
    @JvmStatic fun withOutput(recorder: Recorder) = VideoCapture(recorder).also { recorder.capture = it }
  }
}
