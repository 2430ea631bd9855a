// Stand-in for Fresco's GIF image (its native decoder does not load on a JVM).
package com.facebook.animated.gif

class GifImage {
  companion object {
    @JvmStatic fun a(buffer: java.nio.ByteBuffer?, options: Any?): GifImage = throw UnsupportedOperationException("no GIF decoder")
    @JvmStatic fun b(ptr: Long, size: Int, options: Any?): GifImage = throw UnsupportedOperationException("no GIF decoder")
  }
}
