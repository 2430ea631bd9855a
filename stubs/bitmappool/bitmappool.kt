// Stand-in for Glide's bitmap pool parts.
package bitmappool

import android.graphics.Bitmap

interface BitmapStore { fun put(bitmap: Bitmap) }

interface PoolKey { fun offer() }

class GroupNode(@JvmField val key: Any?) {
  @JvmField var next: GroupNode = this
  @JvmField var previous: GroupNode = this
  @JvmField var values: ArrayList<Any?>? = null
}
