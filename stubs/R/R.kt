// Stand-in for CameraX's encoded image packet.
package R

import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size

class b_2(@JvmField val a: ByteArray, @JvmField val b: Any?, @JvmField val c: Int, @JvmField val d: Size, @JvmField val e: Rect, @JvmField val f: Int, @JvmField val g: Matrix, @JvmField val h: Any?)
