/*
 * Checks that the crop continuation on a CropHost forwards its arguments to the host's
 * cropImageLauncher as one CropRequest and returns whatever the launcher yields. The fake launcher
 * records each request and answers with a fixed string, so the test can check both what went in
 * and what came out.
 */
package app.imagepicker.bridge

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import crop.CropRequest
import expo.modules.imagepicker.ImagePickerOptions
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CropImageContinuationTest {
  @Test fun handsTheRequestToTheLauncherAndReturnsItsResult() = runBlocking {
    val seen = mutableListOf<CropRequest>()
    val host = object : CropHost {
      override val cropImageLauncher = CropImageLauncher { seen += it; "cropped" }
    }
    val options = ImagePickerOptions()
    val out = File("out.png")
    assertEquals("cropped", host.cropImageContinuation(Uri.parse("content://media/1"), options, out, Bitmap.CompressFormat.PNG))
    // single() fails unless the launcher ran exactly once for this one call.
    val request = seen.single()
    assertEquals("content://media/1", request.sourceUri)
    assertSame(options, request.options)
    assertSame(out, request.outputFile)
    assertEquals(Bitmap.CompressFormat.PNG, request.format)
  }
}
