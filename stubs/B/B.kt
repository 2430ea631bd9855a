// Stand-in for CameraX's image proxy, capture error and view parts.
package B

import android.view.View
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicReference

abstract class N_2 {
  @JvmField val s = AtomicReference<Any?>()
  abstract fun G(): Int
  abstract fun K()
}

class O_2(message: String, cause: Throwable?) : Exception(message, cause)

interface S_2 : AutoCloseable {
  fun getWidth(): Int
  fun getHeight(): Int
  fun i(): Array<out Plane>
  override fun close()

  interface Plane { fun q(): ByteBuffer }
}

class q0_2(@JvmField val kind: Int, @JvmField val view: View)

class V_2(@JvmField val d: Set<Any?>, @JvmField val f: List<Any?>)

class D_2(@JvmField val taskRunner: Any?)
