// Stand-in for Glide's data fetchers.
package com.bumptech.glide.load.data

import android.content.res.AssetManager

interface d_2

class i(@JvmField val assets: AssetManager, @JvmField val path: String, @JvmField val kind: Int) : d_2

interface f_2 {
  fun b()
  fun c(): Any
}
