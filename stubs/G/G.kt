// Stand-in for CameraX's image capture input packet.
package G

import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size

class a_2(@JvmField val a: Any, @JvmField val b: Any?, @JvmField val c: Int, @JvmField val d: Size, @JvmField val e: Rect, @JvmField val f: Int, @JvmField val g: Matrix, @JvmField val h: Any?)

class b_2(@JvmField val a: a_2, @JvmField val b: Int)
