// Stand-in for a descriptor's method slot (which also copies a picked image as it is) and cache keys.
package o2

import android.content.ContentResolver
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

open class d_2 : Z7.g_2 {
  override fun b(uri: Uri, file: File, resolver: ContentResolver): Any {
    resolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(file.path, bounds)
    return Z7.f_2(file, bounds.outWidth, bounds.outHeight)
  }
}

interface a_2

data class e_2(@JvmField val a: String) : a_2
