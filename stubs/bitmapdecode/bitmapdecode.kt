// Stand-in for Glide's bitmap decode and encode glue.
package bitmapdecode

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import bitmappool.BitmapStore
import java.io.File
import loadkeys.LoadOptions
import resources.ResourceHandle

interface BitmapFileEncoder { fun encode(resource: ResourceHandle, file: File, options: LoadOptions?): Boolean }

class BufferedImageStream(@JvmField val buffer: ByteArray) { @JvmField var markLimit = 0 }

interface DecodeListener {
  fun onObtainBounds()
  fun onDecodeComplete(bitmapStore: BitmapStore, bitmap: Bitmap?)
}

class DrawableResourceHolder(@JvmField val kind: Int, @JvmField val drawable: Drawable) : ResourceHandle { override fun get(): Any = drawable }

class PooledBitmapResource(@JvmField val pool: BitmapStore, @JvmField val bitmap: Bitmap) : ResourceHandle { override fun get(): Any = bitmap }
