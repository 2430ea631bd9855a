// Stand-in for the keyboard's platform content info: uri, description and link, with its read permission.
package inputcontent

import android.content.ClipDescription
import android.net.Uri

class InputContentInfoImpl(private val uri: Uri, private val description: ClipDescription, private val link: Uri?) {
  @JvmField var permissionRequested = false
  fun requestPermission() { permissionRequested = true }
  fun unwrap(): Any = uri
  fun getDescription() = description
  fun getContentUri() = uri
  fun getLinkUri() = link
}
