// Stand-in for the image picker module's records.
package expo.modules.imagepicker

import android.os.Bundle

/**
 * These enums hold only their constants in this stub, unlike the image picker module's own, whose
 * constants each carry the JS string they are read from and sent as.
 */
enum class MediaType { IMAGE, VIDEO }
enum class MediaTypes {
  IMAGES, VIDEOS, ALL;

  fun toCameraIntentAction() = if (this == VIDEOS) "android.media.action.VIDEO_CAPTURE" else "android.media.action.IMAGE_CAPTURE"
}
enum class JSMediaTypes { IMAGES, VIDEOS }
enum class CameraType { BACK, FRONT }
enum class CropShape { RECTANGLE, OVAL }
enum class DefaultTab {
  PHOTOS, ALBUMS;

  // The photo picker's launch tab: MediaStore.PICK_IMAGES_TAB_IMAGES (1) or PICK_IMAGES_TAB_ALBUMS (0).
  fun toDefaultTab() = 1 - ordinal
}

class ImagePickerAsset(
  var assetId: String? = null,
  var type: MediaType? = null,
  var uri: String = "",
  var width: Int = 0,
  var height: Int = 0,
  var fileName: String? = null,
  var fileSize: Long? = null,
  var mimeType: String? = null,
  var base64: String? = null,
  var exif: Bundle? = null,
  var duration: Int? = null,
  var rotation: Int? = null,
)

class ImagePickerResponse(var canceled: Boolean = false, var assets: List<ImagePickerAsset>? = null)

class ImagePickerOptions(
  var allowsEditing: Boolean = false,
  var allowsMultipleSelection: Boolean = false,
  var quality: Double = 1.0,
  var selectionLimit: Int = 0,
  var base64: Boolean = false,
  var exif: Boolean = false,
  var mediaTypes: Array<JSMediaTypes> = arrayOf(JSMediaTypes.IMAGES),
  var videoMaxDuration: Int = 0,
  var aspect: Pair<Int, Int>? = null,
  var shape: CropShape = CropShape.RECTANGLE,
  var cameraType: CameraType = CameraType.BACK,
  var orderedSelection: Boolean = false,
  var defaultTab: DefaultTab = DefaultTab.PHOTOS,
  var legacy: Boolean = false,
) {
  // Read from mediaTypes; it has no field of its own.
  val nativeMediaTypes: MediaTypes
    get() = when {
      JSMediaTypes.IMAGES in mediaTypes && JSMediaTypes.VIDEOS in mediaTypes -> MediaTypes.ALL
      JSMediaTypes.VIDEOS in mediaTypes -> MediaTypes.VIDEOS
      else -> MediaTypes.IMAGES
    }
}

/**
 * An empty activity in this stub, unlike the module's crop activity, which shows the image cropper
 * for the picked image.
 */
class ExpoCropImageActivity : android.app.Activity()
