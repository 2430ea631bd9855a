// Stand-in for the image cropper's activity and overlay view.
package com.canhub.cropper

import android.app.Activity
import android.content.Context
import android.view.View

class CropImageActivity : Activity() {
  companion object {
    @JvmField var m0 = 0
  }
}

class CropOverlayView(context: Context) : View(context) {
  @JvmField val i0 = k2.z_2()
}
