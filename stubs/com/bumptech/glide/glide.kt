// Stand-in for Glide's log helpers and the picker's media-store helpers.
package com.bumptech.glide

import android.content.ContentResolver
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import expo.modules.imagepicker.MediaType
import java.io.File
import java.util.UUID

object c_2 {
  @JvmStatic fun A(tag: String, message: String) { Log.w(tag, message) }
  @JvmStatic fun B(tag: String, message: String, th: Throwable?) { Log.e(tag, message, th) }
  @JvmStatic fun g(tag: String, message: String) { Log.d(tag, message) }
  @JvmStatic fun h(tag: String, message: String, th: Throwable?) { Log.w(tag, message, th) }
  @JvmStatic fun i(tag: String, message: String) { Log.w(tag, message) }
}

object f_2 {
  @JvmStatic fun s(resolver: ContentResolver, uri: Uri): String? =
    resolver.getType(uri) ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
  @JvmStatic fun p(file: File, context: android.content.Context): Uri = Uri.fromFile(file)
  @JvmStatic fun i(dir: File, extension: String): File = File(dir, "ImagePicker").apply { mkdirs() }.let { File(it, UUID.randomUUID().toString() + extension) }
  @JvmStatic fun q(uri: Uri): String? = uri.lastPathSegment?.substringAfterLast(':')?.takeIf { s -> s.isNotEmpty() && s.all { it.isDigit() } }
  @JvmStatic fun l(retriever: MediaMetadataRetriever, key: Int): Int = retriever.extractMetadata(key)?.toIntOrNull() ?: 0
  @JvmStatic fun I(resolver: ContentResolver, uri: Uri): MediaType? = s(resolver, uri)?.let {
    when { it.startsWith("image/") -> MediaType.IMAGE; it.startsWith("video/") -> MediaType.VIDEO; else -> null }
  }
}

object d_2 {
  /** The lower-case ASCII form of [host], or null when it is not a valid host name. */
  @JvmStatic fun v(host: String): String? = runCatching { java.net.IDN.toASCII(host).lowercase() }.getOrNull()
    ?.takeIf { it.isNotEmpty() && it.none { c -> c <= ' ' || c in "#%/:?@[\\]" } }
}
