// Stand-in for the image-picker module: keeps the results it is handed.
package X7

import expo.modules.imagepicker.ImagePickerOptions

open class l_2(appContext: r8.c_2) : r8.a_2(appContext) {
  @JvmField val results = ArrayList<Pair<Y7.i, ImagePickerOptions>>()
  companion object {
    @JvmStatic fun b(module: l_2, result: Y7.i, options: ImagePickerOptions) { module.results.add(result to options) }
  }
}
