// Stand-in for an iterable over a clip's items.
package Aa

import android.content.ClipData

class r_2(private val kind: Int, private val clip: ClipData) : Iterable<Any?> {
  override fun iterator() = (0 until clip.itemCount).map { clip.getItemAt(it) }.iterator()
}
