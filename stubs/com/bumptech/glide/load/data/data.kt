// Stand-in for the image loader's data fetchers and rewinders.
package com.bumptech.glide.load.data

import android.content.res.AssetManager
import java.io.InputStream

interface d_2 { fun open(): InputStream }
interface f_2 {
  fun b()
  fun c(): Any
}
class i(@JvmField val assets: AssetManager, @JvmField val path: String, @JvmField val kind: Int) : d_2 {
  override fun open(): InputStream = assets.open(path)
}
