// Stand-in for the image cropper's options, shape and result.
package cropper

import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

enum class Shape { RECTANGLE, OVAL }

/**
 * Arguments are ignored here; the library's options class sets its fields from its constructor
 * parameters.
 */
class CropSettings(vararg defaults: Any?) : Serializable {
  @JvmField var compressFormat: Bitmap.CompressFormat? = null
  @JvmField var compressQuality = 90
  @Transient @JvmField var outputUri: Uri? = null
  @JvmField var aspectRatioX = 1
  @JvmField var aspectRatioY = 1
  @JvmField var fixAspectRatio = false
  @JvmField var paddingRatio = 0.1f
  @JvmField var cropShape = Shape.RECTANGLE
}

class CropOutcome(@JvmField val uri: Uri?) : Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(uri, flags)
  companion object CREATOR : Parcelable.Creator<CropOutcome> {
    override fun createFromParcel(p: Parcel) = CropOutcome(p.readParcelable(Uri::class.java.classLoader, Uri::class.java))
    override fun newArray(size: Int) = arrayOfNulls<CropOutcome>(size)
  }
}
