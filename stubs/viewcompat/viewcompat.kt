// Stand-in for AndroidX core's view compat: insets, content info and its builders, and content receiving.
package viewcompat

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.View

typealias InsetsImpl = O0.x0_2
typealias InsetsCompat = O0.y0_2
fun interface OnApplyInsetsListener { fun onApplyInsets(view: View, insets: InsetsCompat): InsetsCompat }

data class ContentInfoCompat(@JvmField val clip: ClipData, @JvmField val source: Int, @JvmField val linkUri: Uri?, @JvmField val extras: Bundle?)
abstract class ContentInfoBuilder {
  @JvmField var clip: ClipData? = null
  @JvmField var source = 0
  @JvmField var linkUri: Uri? = null
  @JvmField var extras: Bundle? = null
  fun setLinkUri(uri: Uri?) { linkUri = uri }
  fun setExtras(bundle: Bundle?) { extras = bundle }
  fun build() = ContentInfoCompat(clip!!, source, linkUri, extras)
}
class ContentInfoBuilderCompat : ContentInfoBuilder()

object ViewContentCompat {
  /** A rich-content text input takes all of it (nothing remains); other views take none. */
  @JvmStatic fun performReceiveContent(view: View, info: ContentInfoCompat): ContentInfoCompat? =
    if (view is widget.ContentEditText) null.also { view.received.add(info) } else info
}
