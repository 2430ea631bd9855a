// Stand-in for Fresco's GIF image: its native decoder does not load on a JVM, so the stream's blocks are read here for the size and frame count.
package com.facebook.animated.gif

import java.nio.ByteBuffer
import java.nio.ByteOrder

class GifImage(@JvmField val width: Int, @JvmField val height: Int, @JvmField val frameCount: Int) {
  companion object {
    @JvmStatic fun a(buffer: ByteBuffer?, options: Any?): GifImage {
      val b = buffer!!.slice().order(ByteOrder.LITTLE_ENDIAN)
      require(b.remaining() > 13 && String(ByteArray(3).also { b.get(it) }) == "GIF") { "Not a GIF" }
      fun table(flags: Int) = if (flags and 0x80 != 0) 3 shl ((flags and 7) + 1) else 0
      fun skipBlocks() { while (true) { val n = b.get().toInt() and 0xff; if (n == 0) return; b.position(b.position() + n) } }
      b.position(13 + table(b.get(10).toInt()))
      var frames = 0
      // Extensions are skipped; each image descriptor (with its colour table and data blocks) is a frame, up to the trailer.
      while (true) when (b.get().toInt() and 0xff) {
        0x21 -> { b.get(); skipBlocks() }
        0x2C -> { b.position(b.position() + 8); table(b.get().toInt()).let { b.position(b.position() + it + 1) }; skipBlocks(); frames++ }
        else -> return GifImage(b.getShort(6).toInt() and 0xffff, b.getShort(8).toInt() and 0xffff, frames)
      }
    }
    @JvmStatic fun b(ptr: Long, size: Int, options: Any?): GifImage = throw UnsupportedOperationException("no native memory on a JVM")
  }
}
