/*
 * Camera options keyed by string names. A mutable map is filled first, then a snapshot copied from
 * it is read by a capture config.
 */
package app.dispatch3

/** The name of one camera option. */
data class OptionKey(@JvmField val id: String)

/** Options that can still change. */
open class MutableOptions {
  /**
   * Insertion-ordered; putting an existing key replaces its value but keeps its place.
   */
  @JvmField val options = LinkedHashMap<OptionKey, Any?>()
  fun put(key: OptionKey, value: Any?) { options[key] = value }
}

/** Options fixed at the moment they were copied. */
class OptionsSnapshot(@JvmField val values: Map<OptionKey, Any?>) {
  /**
   * Null both for a missing key and for a key stored with null.
   */
  operator fun get(key: OptionKey) = values[key]
  /**
   * Copies the map, so later puts on the source do not show in the snapshot.
   */
  companion object { @JvmStatic fun copyOf(options: MutableOptions) = OptionsSnapshot(LinkedHashMap(options.options)) }
}

class CaptureConfig(@JvmField val options: OptionsSnapshot) {
  companion object { @JvmField val CAPTURE_MODE = OptionKey("camerax.core.imageCapture.captureMode") }
}

enum class CaptureKind { IMAGE_CAPTURE, PREVIEW, IMAGE_ANALYSIS, VIDEO_CAPTURE, STILL_CAPTURE }

object UseCaseOptions {
  @JvmField val PRIORITY = OptionKey("camerax.core.useCase.surfaceOccupancyPriority")
  @JvmField val CAPTURE_KIND = OptionKey("camerax.core.useCase.captureType")
}

object OutputOptions {
  @JvmField val ASPECT_RATIO = OptionKey("camerax.core.imageOutput.targetAspectRatio")
  @JvmField val SIZE_SELECTOR = OptionKey("camerax.core.imageOutput.resolutionSelector")
}

object InputOptions { @JvmField val INPUT_FORMAT = OptionKey("camerax.core.imageInput.inputFormat") }
