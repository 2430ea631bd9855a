// Stand-in for Fresco's encoded image.
package t3

import java.io.Closeable

/**
 * Holds only the reference, no metadata.
 */
class i(@JvmField val x: x2.b_2?) : Closeable {
  fun J() = L(this)
  override fun close() = x2.b_2.s(x)

  companion object {
    @JvmStatic fun L(image: i?) = image?.x?.isValid() == true
    @JvmStatic fun e(image: i?): i? = image?.let { i(x2.b_2.l(it.x)) }
  }
}
