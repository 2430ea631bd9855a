package app.dispatch2

import android.graphics.Bitmap
import app.capture.CaptureHandler
import app.capture.CaptureWorker

/** Hands a captured bitmap to the worker when it handles captures (kind 2). */
class BitmapDispatch(@JvmField val worker: CaptureWorker, @JvmField val bitmap: Bitmap) : Runnable {
  override fun run() { (worker as Any as? CaptureHandler)?.handle(bitmap, 2) }
}
