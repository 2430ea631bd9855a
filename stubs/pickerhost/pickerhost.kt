// Stand-in for the image-picker module: keeps the results delivered to it.
package pickerhost

import expo.modules.imagepicker.ImagePickerOptions
import picker.PickingResult

open class PickerModule {
  @JvmField val delivered = ArrayList<Pair<PickingResult, ImagePickerOptions>>()
  companion object {
    @JvmStatic fun deliverResult(module: PickerModule, result: PickingResult, options: ImagePickerOptions) { module.delivered.add(result to options) }
  }
}
