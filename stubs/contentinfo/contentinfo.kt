// Stand-in for the keyboard's content info on the platform.
package contentinfo

import android.content.ClipDescription
import android.net.Uri

class FrameworkContentInfo(@JvmField val uri: Uri, @JvmField val description: ClipDescription, @JvmField val link: Uri?)
