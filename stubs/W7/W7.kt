// Stand-in for the image manipulator's transformer.
package W7

import android.graphics.Bitmap

interface b_2 { @Throws(Exception::class) fun e(bitmap: Bitmap): Bitmap }
