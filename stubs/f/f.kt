// Stand-in for the visual media picker contracts.
package f

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.MediaStore

open class i(@JvmField val mime: String?)

class f_2 private constructor() : i(null) { companion object { @JvmField val a = f_2() } }

class g_2 private constructor() : i("image/*") { companion object { @JvmField val a = g_2() } }

class h_2 private constructor() : i("video/*") { companion object { @JvmField val a = h_2() } }

/** Picks up to max items: the photo picker where the platform has one, else the document picker. */
open class b_2(@JvmField val max: Int) {
  fun d(context: Context, request: e.j): Intent {
    val mime = request.a.mime
    val multiple = this is c_2
    return if (Build.VERSION.SDK_INT >= 33 || (Build.VERSION.SDK_INT >= 30 && android.os.ext.SdkExtensions.getExtensionVersion(30) >= 2)) {
      Intent(MediaStore.ACTION_PICK_IMAGES).apply {
        if (mime != null) type = mime
        // No upper bound is checked; the androidx contract requires max to be at most
        // MediaStore.getPickImagesMaxLimit().
        if (multiple) putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, max)
        putExtra(MediaStore.EXTRA_PICK_IMAGES_IN_ORDER, request.c).putExtra(MediaStore.EXTRA_PICK_IMAGES_LAUNCH_TAB, request.d)
      }
    } else {
      Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
        type = mime ?: "*/*"
        if (mime == null) putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
        if (multiple) putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
      }
    }
  }
}

class c_2(max: Int) : b_2(max) { init { require(max > 1) { "Max items must be higher than 1" } } }
