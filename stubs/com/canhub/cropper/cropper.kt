// Stand-in for the image cropper's overlay view.
package com.canhub.cropper

import android.content.Context
import android.view.View

class CropOverlayView(context: Context) : View(context) {
  @JvmField val i0 = k2.z_2()
}
