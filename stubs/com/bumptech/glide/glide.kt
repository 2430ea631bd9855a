// Stand-in for Glide's log helpers and media-store helpers.
package com.bumptech.glide

import android.util.Log

object c_2 {
  @JvmStatic fun A(tag: String, message: String) { Log.w(tag, message) }
  @JvmStatic fun B(tag: String, message: String, th: Throwable?) { Log.e(tag, message, th) }
  @JvmStatic fun g(tag: String, message: String) { Log.d(tag, message) }
  @JvmStatic fun h(tag: String, message: String, th: Throwable?) { Log.w(tag, message, th) }
  @JvmStatic fun i(tag: String, message: String) { Log.w(tag, message) }
}
