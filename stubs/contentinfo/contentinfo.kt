// Stand-in for the keyboard's content info on the platform.
package contentinfo

import android.content.ClipDescription
import android.net.Uri

class FrameworkContentInfo(@JvmField val uri: Uri, @JvmField val description: ClipDescription, @JvmField val link: Uri?)

/** The API 31 builder: clip and source given at once. */
class ContentInfoBuilderApi31(clip: android.content.ClipData, source: Int) : viewcompat.ContentInfoBuilder() { init { this.clip = clip; this.source = source } }
