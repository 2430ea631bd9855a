// Stand-in for the image picker module and its helpers.
package X7

import android.content.ContentResolver
import android.net.Uri
import java.io.File

class a_2(@JvmField val a: String?, @JvmField val b: Long?)

class x_2(kind: Int) : IllegalStateException("The React context's content resolver is unavailable")

class c_2(file: File?, cause: Throwable?) : Exception("Failed to read the video $file", cause)

open class l_2(appContext: expo.modules.kotlin.AppContext) : r8.a_2(appContext) {
  @JvmField val results = ArrayList<Pair<Y7.i, expo.modules.imagepicker.ImagePickerOptions>>()
  companion object {
    /** Keeps the result the contract hands to the module. */
    @JvmStatic fun b(module: l_2, result: Y7.i, options: expo.modules.imagepicker.ImagePickerOptions) { module.results.add(result to options) }
  }
}

/** Copies the content at the uri into the file. */
class o_2(private val kind: Int, private val file: File, private val uri: Uri, private val resolver: ContentResolver) : () -> Unit {
  override fun invoke() {
    (resolver.openInputStream(uri) ?: throw c_2(file, null)).use { input -> file.outputStream().use { input.copyTo(it) } }
  }
}
