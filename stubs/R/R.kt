// Stand-in for CameraX's encoded image packet.
package R

import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size

class b_2(@JvmField val a: ByteArray, @JvmField val b: Any?, @JvmField val c: Int, @JvmField val d: Size, @JvmField val e: Rect, @JvmField val f: Int, @JvmField val g: Matrix, @JvmField val h: Any?)

/** A surface processor node: its GL renderer [x] and whether it is released [i0]. */
open class g_2(@JvmField val x: processing.GlRenderer = processing.GlRenderer()) { @JvmField var i0 = false }

/** A video encoder session made from the recorder's executors and codec factory. */
open class h_2(@JvmField val e: Any?, @JvmField val d: Any?, c0: Any?) : surfaces.EncoderSession(null, r0.l_2(java.util.concurrent.CompletableFuture())) {
  @JvmField var c = 1
  @JvmField var h: Any? = null
  @JvmField var k: Any? = null
  @JvmField var m: Any? = null
  @JvmField val codecs = c0
  @JvmField val completers = HashMap<Int, r0.i>()
  @JvmField var config: Any? = null
}

/** An output entry of a surface processor. */
class o_2
