// Stand-in for Exif data read from a stream.
package g1

import android.media.ExifInterface
import java.io.InputStream

class g_2(stream: InputStream) { @JvmField val exif = ExifInterface(stream) }
