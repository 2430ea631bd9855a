// Stand-in for the keyboard's content info before API 25.
package fallback

import android.content.ClipDescription
import android.net.Uri

class ContentInfoHolder(@JvmField val uri: Uri, @JvmField val description: ClipDescription, @JvmField val link: Uri?, @JvmField val kind: Int)
