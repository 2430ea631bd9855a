// Stand-in for the typed parcelable-extra read of API 33.
package compat

import android.content.Intent

object IntentExtras {
  @JvmStatic fun readCropResult(intent: Intent): Any? = intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT", cropper.CropOutcome::class.java)
}
