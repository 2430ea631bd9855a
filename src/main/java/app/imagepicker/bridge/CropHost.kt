package app.imagepicker.bridge

import crop.CropRequest

// What shows the crop screen: its launcher takes a crop request and returns the crop's result.
interface CropHost {
  val cropImageLauncher: CropImageLauncher
}

fun interface CropImageLauncher {
  suspend fun crop(request: CropRequest): Any?
}
