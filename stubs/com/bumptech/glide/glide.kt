// Stand-in for the shrunk image-loading library helpers.
package com.bumptech.glide

import android.content.ContentResolver
import android.net.Uri
import expo.modules.imagepicker.MediaType

object f_2 {
  /** The media type from the resolver's MIME type: a video MIME type is a video, anything else an image. */
  @JvmStatic fun I(resolver: ContentResolver, uri: Uri): MediaType =
    if (resolver.getType(uri)?.startsWith("video/") == true) MediaType.VIDEO else MediaType.IMAGE
  @JvmStatic fun p(file: java.io.File, context: android.content.Context): Uri = Uri.fromFile(file)
}

object d_2 {
  /** The lower-case ASCII form of [host], or null when it is not a valid host name. */
  @JvmStatic fun v(host: String): String? = runCatching { java.net.IDN.toASCII(host).lowercase() }.getOrNull()
    ?.takeIf { it.isNotEmpty() && it.none { c -> c <= ' ' || c in "#%/:?@[\\]" } }
}

object c_2 {
  @JvmStatic fun i(tag: String, message: String) { android.util.Log.e(tag, message) }
}
