// Stand-in for the image picker's options and media types.
package expo.modules.imagepicker

import java.io.Serializable

enum class MediaType { IMAGE, VIDEO }
enum class CropShape { RECTANGLE, OVAL }
enum class CameraType { BACK, FRONT }
enum class MediaTypes(private val action: String) {
  IMAGES("android.media.action.IMAGE_CAPTURE"), VIDEOS("android.media.action.VIDEO_CAPTURE");
  fun toCameraIntentAction() = action
}
class ImagePickerOptions(
  val nativeMediaTypes: MediaTypes = MediaTypes.IMAGES,
  val videoMaxDuration: Int = 0,
  val cameraType: CameraType = CameraType.BACK,
  val quality: Double = 1.0,
  val aspect: Pair<Int, Int>? = null,
  val shape: CropShape = CropShape.RECTANGLE,
) : Serializable
open class ExpoCropImageActivity : android.app.Activity()
