// Stand-in for the platform content-info calls.
package A6

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

object f_2 {
  @JvmStatic fun t(clip: ClipData, source: Int) = ContentInfo.Builder(clip, source)
  @JvmStatic fun w(builder: ContentInfo.Builder, flags: Int) { builder.setFlags(flags) }
  @JvmStatic fun x(builder: ContentInfo.Builder, uri: Uri?) { builder.setLinkUri(uri) }
  @JvmStatic fun y(builder: ContentInfo.Builder, extras: Bundle?) { builder.setExtras(extras) }
}
