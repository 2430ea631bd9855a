// Stand-in for CameraX's PreviewView: shows the frames of the bound camera (the stand-in device's colour).
package androidx.camera.view

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.camera.core.Preview

class PreviewView(context: Context) : View(context) {
  private var frameColor = 0
  val surfaceProvider = Preview.SurfaceProvider { frameColor = it.frameColor; postInvalidate() }

  override fun onDraw(canvas: Canvas) = canvas.drawColor(frameColor)
}
