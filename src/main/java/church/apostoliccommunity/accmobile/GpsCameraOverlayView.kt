/*
 * Draws the activity's stamp with its right edge pulled in by getDp(104) in landscape, passes the
 * fix only while valid() accepts it, and repaints every second while the activity is resumed.
 */
package church.apostoliccommunity.accmobile

import android.graphics.Canvas
import android.view.View

class GpsCameraOverlayView(val activity: GpsCameraActivity) : View(activity) {
  override fun onDraw(canvas: Canvas) {
    val stampRight = (width - if (activity.landscape) activity.getDp(104) else 0).toFloat()
    val stampBottom = height.toFloat()
    activity.drawStamp(canvas, stampRight, stampBottom, activity.fix?.takeIf { activity.valid(it, System.currentTimeMillis()) }, System.currentTimeMillis())
    if (activity.resumed) postInvalidateDelayed(1_000)
  }
}
