// Stand-in for the video encoder.
package encoding

import android.media.MediaFormat

interface EncoderDetails { fun snapshot(): Any? }

interface MediaEncoder

class VideoEncoderImpl(@JvmField val details: Any?, @JvmField val mediaFormat: MediaFormat) : MediaEncoder {
  @JvmField var started = false
  @JvmField var paused = false
  @JvmField var released = false
  /**
   * Sets flags only; CameraX starts a MediaCodec.
   */
  fun start() { started = true; paused = false }
  fun pause() { paused = true }
  fun release() { released = true }
}
