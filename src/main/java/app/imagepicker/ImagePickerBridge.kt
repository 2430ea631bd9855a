/*
 * Wraps one untyped target object, fixed at construction, and reinterprets it per method: most
 * methods cast target to the type they need, so an instance only works with the methods that match
 * the constructor that built it. Picking media runs through k, which builds the picker Intent from
 * the options, then l, which turns the result Intent into media-type and URI pairs, then
 * createAssets, which sends each pair to createImageAsset or createVideoAsset. Those two copy the
 * content into the cache directory and read its metadata through getRegistry and
 * queryFileMetadata. Camera frames go through processCapturedImage, which sends YUV frames to
 * convertYuvImage and JPEG frames to createImageResult. Other methods search JPEG segments,
 * resolve padding by layout direction, set WebView options and fill header fields from name and
 * value callbacks.
 */
package app.imagepicker

import android.app.Activity
import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ext.SdkExtensions
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Base64
import android.util.Log
import android.util.Size
import android.view.View
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import B.N_2
import B.O_2
import B.S_2
import B.q0_2
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.runtime.ReactInstance
import com.facebook.react.uimanager.ComponentNameResolver
import expo.modules.imagepicker.ImagePickerAsset
import expo.modules.imagepicker.ImagePickerOptions
import expo.modules.imagepicker.ImagePickerResponse
import expo.modules.imagepicker.MediaType
import expo.modules.imagepicker.MediaTypes
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Objects
import java.util.UUID
import javax.inject.Provider
import kotlinx.coroutines.runInterruptible
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface

open class ImagePickerBridge :
  H.I0,
  w5.b_2,
  ComponentNameResolver,
  K6.c_2,
  r0.j,
  R7.z_2,
  S1.t_2,
  S1.a_2,
  R9.l_2,
  Ga.b_2,
  H.d1_2,
  M1.g_2,
  g8.e_2 {
  /**
   * The object every method reads. Its real type depends on the constructor used, so calling a
   * method meant for another role fails with a ClassCastException at the cast.
   */
  @JvmField val target: Any?

  constructor(target: Any?) {
    this.target = target
  }

  @Suppress("UNUSED_PARAMETER")
  constructor(c: w2.c_2) {
    target = t2.h_2(java.lang.Boolean.FALSE)
  }

  /**
   * The kind number chooses what target holds. Any kind not listed here yields an empty HashSet,
   * and kind 17 picks its wrapper by whether the SDK is at least O.
   */
  constructor(kind: Int) {
    when (kind) {
      13 -> target = arrayOfNulls<Float>(N4.G_2.values().size)
      15 -> {
        target = HashMap<Any, Any>()
        HashMap<Any, Any>()
      }
      16 -> target = O.a_2.a.d(LargeJpegImageQuirk::class.java) as LargeJpegImageQuirk?
      17 ->
        target =
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) P0.i(this)
          else P0.h_2(this)
      18 -> target = ArrayDeque<Any>()
      25 -> target = ByteBuffer.allocate(8)
      else -> target = HashSet<Any>()
    }
  }

  /**
   * Builds one state per id in the same order, so index i of target belongs to ids[i].
   */
  constructor(ids: IntArray) {
    val states = arrayOfNulls<X.d_2>(ids.size)
    for (i in ids.indices) {
      states[i] = X.d_2(ids[i])
    }
    target = states
  }

  /**
   * On Android R and later the wrapper also keeps the view in its X field. Older releases get a
   * q0_2 wrapper built from the same arguments.
   */
  constructor(view: View) {
    target =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        O0.A_2(10, view).also { it.X = view }
      } else {
        q0_2(10, view)
      }
  }

  constructor(quirks: H.H0_2) {
    target = m3.m_2(quirks)
  }

  /**
   * Checks and fills the config in place. A target class that is already set to anything other
   * than V.e_2 throws IllegalArgumentException. A target name is generated only when none exists,
   * as the canonical class name, a dash and a random UUID, so each instance gets a distinct name.
   */
  constructor(config: H.v0_2) {
    target = config
    val targetClassOption = M.m_2.Q
    val targetClass = config.c(targetClassOption, null) as Class<*>?
    if (targetClass != null && targetClass != V.e_2::class.java) {
      throw IllegalArgumentException("Invalid target class configuration for $this: $targetClass")
    }
    config.p(H.e1_2.I, H.g1_2.STREAM_SHARING)
    config.p(targetClassOption, V.e_2::class.java)
    val targetNameOption = M.m_2.P
    if (config.c(targetNameOption, null) == null) {
      config.p(targetNameOption, V.e_2::class.java.canonicalName + "-" + UUID.randomUUID())
    }
  }

  /**
   * The completer may be stored only once: the condition passed along with the message requires e0
   * to still be null before it is assigned.
   */
  override fun D(completer: r0.i): String {
    val future = target as L.o_2
    Za.d_2.h("The result can only set once!", future.e0 == null)
    future.e0 = completer
    return "ListFuture[$this]"
  }

  override fun E(classId: Y9.b_2, name: Y9.e_2): R9.l_2? {
    return null
  }

  override fun F(name: Y9.e_2?, value: da.f_2) {
    return
  }

  override fun H(manager: AssetManager, path: String): com.bumptech.glide.load.data.d_2 {
    return com.bumptech.glide.load.data.i(manager, path, 1)
  }

  override suspend fun I(collector: Ga.c_2) {
    (target as B3.a_2).I(Ga.n_2(1, collector))
  }

  override fun I0(factory: S1.y_2): S1.s_2 {
    return S1.b_2(target as AssetManager, 0, this)
  }

  /**
   * Only the names "d1" and "d2" get a visitor, told apart by the index 0 or 1. Every other name
   * returns null.
   */
  override fun K(name: Y9.e_2): R9.m_2? {
    val s = name.b()
    when {
      s == "d1" -> return S9.c_2(this, 0)
      s == "d2" -> return S9.c_2(this, 1)
      else -> return null
    }
  }

  @Throws(Exception::class)
  fun processCapturedImage(value: Any?): Any {
    val input = value as G.b_2
    val packet = input.a
    val result: R.b_2 =
      try {
        val format = packet.c
        when (format) {
          ImageFormat.YUV_420_888 -> convertYuvImage(input)
          ImageFormat.JPEG, ImageFormat.JPEG_R -> createImageResult(input, format)
          else -> throw IllegalArgumentException("Unexpected format: $format")
        }
      } catch (e: Throwable) {
        (packet.a as S_2).close()
        throw e
      }
    (packet.a as S_2).close()
    return result
  }

  fun getCompressorFor(id: Int): P0.g_2? {
    return null
  }

  fun getEncoderFor(id: Int): P0.g_2? {
    return null
  }

  /**
   * Nested class names use '$' in place of '.', as in JVM binary names, so Outer.Inner in package
   * a.b becomes "a.b.Outer$Inner". Returns null when the class cannot be loaded or W5.a_2.a gives
   * nothing for it.
   */
  fun loadClassMetadata(classId: Y9.b_2, metadataVersion: V9.f_2): m3.m_2? {
    val relativeName = classId.b.a.a.replace('.', '$')
    val packageName = classId.a
    val fullName = if (!packageName.a.c()) "$packageName.$relativeName" else relativeName
    val loadedClass = Q7.k_2.S(target as ClassLoader, fullName)
    if (loadedClass != null) {
      val binaryClass = W5.a_2.a(loadedClass)
      if (binaryClass != null) {
        return m3.m_2(18, binaryClass)
      }
    }
    return null
  }

  /**
   * Reads the display name and size from the first row. A missing column gives null for just that
   * field. A null cursor, an empty result or an exception while reading gives null overall, and
   * use closes the cursor in every case.
   */
  fun queryFileMetadata(uri: Uri): X7.a_2? {
    return getRegistry()
      .contentResolver
      .query(
        uri,
        listOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE).toTypedArray(),
        null,
        null,
        null,
      )
      ?.use { cursor ->
        if (!cursor.moveToFirst()) return@use null
        runCatching {
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it != -1 }
            val name = nameIndex?.let { cursor.getString(it) }

            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE).takeIf { it != -1 }
            val size = sizeIndex?.let { cursor.getLong(it) }

            X7.a_2(name, size)
          }
          .getOrNull()
      }
  }

  /**
   * Needs target to be an r8.a_2, unlike getRegistry, which needs an X7.l_2. Throws X7.x_2(8) when
   * either the context or its resolver is null.
   */
  fun getContentResolver(): ContentResolver {
    val context = (target as r8.a_2).appContext.b.f()
    if (context != null) {
      val contentResolver = context.contentResolver
      if (contentResolver != null) {
        return contentResolver
      }
    }
    throw X7.x_2(8)
  }

  fun getRegistry(): ReactApplicationContext {
    return (target as X7.l_2).appContext.b.f()
      ?: throw IllegalArgumentException("React Application Context is null")
  }

  /**
   * Does work only when a quirk was supplied and one of three conditions holds: a Samsung brand
   * with the model in the quirk list, quirk e() being true, or more than 10,000,000 bytes. Since
   * && binds tighter than ||, the brand check only pairs with the model check. Otherwise the full
   * length is returned.
   */
  fun findJpegEndPosition(bs: ByteArray): Int {
    // no need to proceed if the quirk is not present or the device is not affected
    val quirk = target as LargeJpegImageQuirk?
    val affected =
      quirk != null &&
        ("Samsung".equals(Build.BRAND, ignoreCase = true) &&
          LargeJpegImageQuirk.a.contains(Build.MODEL.uppercase(Locale.US)) ||
          LargeJpegImageQuirk.e() ||
          bs.size > 10_000_000)
    if (!affected) return bs.size
    var endPosition = -1
    // walk the segments (marker, length, value) until the start of scan,
    // then look for the end of image marker behind it
    var i = 2 // skip the SOI marker
    // Each step needs four bytes, for the marker and the length, and stops at the first byte that
    // is not 0xFF. Example: FF E0 00 10 at i=2 moves i to 2+2+16=20. If FF DA sits at 20 and FF D9
    // is found at 1000, the result is 1002. If no FF D9 is found, the full length is returned.
    while (i + 4 <= bs.size) {
      // abort if not a segment
      if (bs[i] != 0xFF.toByte()) break
      // The big-endian segment length counts its own two bytes but not the marker, hence the extra
      // 2 when advancing.
      val size = (bs[i + 2].toInt() and 0xFF shl 8) or (bs[i + 3].toInt() and 0xFF)
      if (bs[i + 1] == 0xDA.toByte()) {
        var j = i + 2
        while (j + 2 <= bs.size) {
          if (bs[j] == 0xFF.toByte() && bs[j + 1] == 0xD9.toByte()) {
            endPosition = j + 2
            break
          }
          j++
        }
        break
      }
      // skip to the next segment
      i += 2 + size
    }
    if (endPosition != -1) return endPosition
    return bs.size
  }

  /**
   * A quality of exactly 1.0 takes the o2.d_2 path. Any other quality is scaled to a percentage
   * and truncated, so 0.8 gives 80 and 0.555 gives 55. A null mime type throws
   * IllegalArgumentException. Base64 and Exif are produced only when the options ask for them, and
   * Exif is read inside runInterruptible. The file name and size come from the provider first and
   * fall back to the cached file.
   */
  suspend fun createImageAsset(uri: Uri, options: ImagePickerOptions): ImagePickerAsset {
    val context = target as X7.l_2
    val builder: Z7.g_2 =
      if (options.quality == 1.0) o2.d_2()
      else
        C1.a_2().also {
          it.y = context
          it.x = (options.quality * 100).toInt()
        }
    val mimeType = com.bumptech.glide.f_2.s(getRegistry().contentResolver, uri)
    requireNotNull(mimeType)
    val cacheDirectory = context.appContext.c()
    val extension =
      when {
        mimeType.endsWith("png", ignoreCase = true) -> ".png"
        mimeType.endsWith("gif", ignoreCase = true) -> ".gif"
        mimeType.endsWith("bmp", ignoreCase = true) -> ".bmp"
        mimeType.endsWith("webp", ignoreCase = true) -> ".webp"
        else -> {
          // Plain jpeg needs no warning. Any other unmatched type is logged and still saved as
          // .jpeg.
          if (!mimeType.endsWith("jpeg", ignoreCase = true)) {
            Log.w(
              "ExponentImagePicker",
              "Image file $mimeType is of unsupported type. Falling back to JPEG instead.",
            )
          }
          ".jpeg"
        }
      }
    val file = com.bumptech.glide.f_2.i(cacheDirectory, extension)
    val compressed = builder.b(uri, file, getRegistry().contentResolver) as Z7.f_2
    val base64: String? =
      if (!options.base64) null
      else {
        (compressed.a(getRegistry().contentResolver) as ByteArrayOutputStream?)
          ?.toByteArray()
          ?.let { Base64.encodeToString(it, Base64.NO_WRAP) }
      }
    val exifBundle: Bundle? =
      if (!options.exif) null
      else {
        val contentResolver = getRegistry().contentResolver
        runInterruptible(block = Z7.e_2(contentResolver, compressed, 0)) as Bundle?
      }
    val fileData = queryFileMetadata(uri)
    return ImagePickerAsset(
      type = MediaType.IMAGE,
      uri = Uri.fromFile(file).toString(),
      width = compressed.a,
      height = compressed.b,
      fileName = fileData?.a ?: file.name,
      fileSize = fileData?.b ?: file.length(),
      assetId = com.bumptech.glide.f_2.q(uri),
      mimeType = mimeType,
      base64 = base64,
      exif = exifBundle,
    )
  }

  /**
   * Copies the video into a cached .mp4 first and reads width, height, rotation and duration from
   * that copy. Name, size and mime type still come from the source URI.
   */
  suspend fun createVideoAsset(uri: Uri): ImagePickerAsset {
    val outputFile = com.bumptech.glide.f_2.i((target as X7.l_2).appContext.c(), ".mp4")
    val contentResolver = getRegistry().contentResolver
    runInterruptible(block = X7.o_2(0, outputFile, uri, contentResolver))
    val cacheUri = Uri.fromFile(outputFile)
    val retriever = MediaMetadataRetriever()
    try {
      retriever.setDataSource(getRegistry(), cacheUri)
      val fileData = queryFileMetadata(uri)
      val mimeType = com.bumptech.glide.f_2.s(getRegistry().contentResolver, uri)
      val (width, height) =
        com.bumptech.glide.f_2.l(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) to
          com.bumptech.glide.f_2.l(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
      val rotation = com.bumptech.glide.f_2.l(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
      // Rotations of 90 or 270 swap the sides, so a 1920x1080 video rotated 90 is reported as
      // 1080x1920.
      val (swappedWidth, swappedHeight) =
        if (rotation % 180 != 0) height to width else width to height
      val duration = com.bumptech.glide.f_2.l(retriever, MediaMetadataRetriever.METADATA_KEY_DURATION)
      return ImagePickerAsset(
        width = swappedWidth,
        height = swappedHeight,
        type = MediaType.VIDEO,
        uri = cacheUri.toString(),
        fileName = fileData?.a,
        fileSize = fileData?.b,
        mimeType = mimeType,
        duration = duration,
        rotation = rotation,
        assetId = com.bumptech.glide.f_2.q(uri),
      )
    } catch (c: X7.c_2) {
      // Rethrown together with the output file. The finally block still releases the retriever.
      throw X7.c_2(outputFile, c)
    } finally {
      retriever.release()
    }
  }

  fun onBitmapReady(bitmap: Bitmap) {
    // no op
  }

  fun onResultReceived(requestCode: Int, resultCode: Int, bundle: Bundle?): Boolean {
    return false
  }

  /**
   * Copies the image buffer into a fresh array after rewind, because the buffer's position may
   * already be advanced. With the metadata quirk, the JPEG segments are walked up to the start of
   * scan.
   */
  fun createImageResult(input: G.b_2, format: Int): R.b_2 {
    val packet = input.a
    val quirks = target as m3.m_2
    val image = packet.a as S_2
    val incorrectMetadataQuirk = quirks.y as IncorrectJpegMetadataQuirk?
    var bs: ByteArray
    if (incorrectMetadataQuirk != null) {
      val buffer = image.i()[0].q()
      val capacity = buffer.capacity()
      bs = ByteArray(capacity)
      buffer.rewind()
      buffer.get(bs)
      var start = 0
      var position = 2 // skip the SOI marker
      while (true) {
        // A clean walk to FF DA leaves start at 0, and the copy is then trimmed to the buffer
        // limit. A broken segment instead triggers a search from index 2 for the next FF D8, and
        // the copy starts there.
        if (position + 4 <= capacity && bs[position] == 0xFF.toByte()) {
          // walk the segments until the start of scan
          if (bs[position + 1] != 0xDA.toByte()) {
            position += ((bs[position + 2].toInt() and 0xFF) shl 8 or (bs[position + 3].toInt() and 0xFF)) + 2
            continue
          }
        } else {
          // broken segments: look for the next SOI marker instead
          var index = 2
          start = -1
          while (index + 2 <= capacity) {
            if (bs[index] == 0xFF.toByte() && bs[index + 1] == 0xD8.toByte()) {
              start = index
              break
            }
            index++
          }
          // No later start marker was found, so the full copy made from the capacity is kept.
          if (start == -1) break
        }
        bs = Arrays.copyOfRange(bs, start, buffer.limit())
        break
      }
    } else {
      val buffer = image.i()[0].q()
      bs = ByteArray(buffer.capacity())
      buffer.rewind()
      buffer.get(bs)
    }

    val imageMetadata = packet.b
    Objects.requireNonNull(imageMetadata)

    // The metadata must be non-null; a null value throws before the result is built.
    return R.b_2(bs, imageMetadata, format, packet.d, packet.e, packet.f, packet.g, packet.h)
  }

  /**
   * Each item must be a Pair of a MediaType or null and a URI. A null type yields an asset holding
   * only the URI. Items are processed one at a time in list order, because map awaits each suspend
   * call before the next.
   */
  suspend fun createAssets(list: List<*>, options: ImagePickerOptions): ImagePickerResponse {
    val result =
      list.map {
        val (mediaType, uri) = it as Pair<*, *>
        when (mediaType as MediaType?) {
          null -> ImagePickerAsset(type = null, uri = uri.toString())
          MediaType.VIDEO -> createVideoAsset(uri as Uri)
          MediaType.IMAGE -> createImageAsset(uri as Uri, options)
          else -> throw NoWhenBranchMatchedException()
        }
      }
    return ImagePickerResponse(false, result)
  }

  /**
   * Each edge falls back through a chain of indices down to 0. Direction 0 keeps indices 5 and 6
   * on the left and right, and direction 1 swaps them. Example with only padding[1]=4 in direction
   * 1: with the flip preference (default true) the right edge is 4, and without it the left edge
   * is 4. Any other direction throws.
   */
  @Suppress("UNCHECKED_CAST")
  fun computePaddingRect(context: Context, layoutDirection: Int): RectF {
    val padding = target as Array<Float?>
    return when (layoutDirection) {
      0 -> {
        RectF(
          padding[5] ?: padding[1] ?: padding[7] ?: padding[0] ?: 0f,
          padding[9] ?: padding[3] ?: padding[11] ?: padding[8] ?: padding[0] ?: 0f,
          padding[6] ?: padding[2] ?: padding[7] ?: padding[0] ?: 0f,
          padding[10] ?: padding[4] ?: padding[11] ?: padding[8] ?: padding[0] ?: 0f,
        )
      }

      1 -> {
        if (
          context
            .getSharedPreferences("com.facebook.react.modules.i18nmanager.I18nUtil", Context.MODE_PRIVATE)
            .getBoolean("RCTI18nUtil_makeRTLFlipLeftAndRightStyles", true)
        ) {
          RectF(
            padding[6] ?: padding[2] ?: padding[7] ?: padding[0] ?: 0f,
            padding[9] ?: padding[3] ?: padding[11] ?: padding[8] ?: padding[0] ?: 0f,
            padding[5] ?: padding[1] ?: padding[7] ?: padding[0] ?: 0f,
            padding[10] ?: padding[4] ?: padding[11] ?: padding[8] ?: padding[0] ?: 0f,
          )
        } else {
          RectF(
            padding[6] ?: padding[1] ?: padding[7] ?: padding[0] ?: 0f,
            padding[9] ?: padding[3] ?: padding[11] ?: padding[8] ?: padding[0] ?: 0f,
            padding[5] ?: padding[2] ?: padding[7] ?: padding[0] ?: 0f,
            padding[10] ?: padding[4] ?: padding[11] ?: padding[8] ?: padding[0] ?: 0f,
          )
        }
      }

      else -> throw IllegalArgumentException("Expected resolved layout direction")
    }
  }

  fun applyForceDark(mode: Int) {
    (target as WebSettingsBoundaryInterface).setForceDark(mode)
  }

  /**
   * Passes the fixed value 2 to setForceDarkBehavior.
   */
  fun applyForceDarkStrategy() {
    (target as WebSettingsBoundaryInterface).setForceDarkBehavior(2)
  }

  fun applyPaymentRequestEnabled(enabled: Boolean) {
    (target as WebSettingsBoundaryInterface).setPaymentRequestEnabled(enabled)
  }

  /**
   * Takes the pending id atomically under the lock on control.s, so concurrent callers see it only
   * once. K is called only when that id differs from G().
   */
  fun flushPendingUpdate() {
    val control = target as N_2
    synchronized(control.s) {
      val pendingId = control.s.getAndSet(null) as Int? ?: return
      if (pendingId != control.G()) control.K()
    }
  }

  override fun f(): Any? {
    return (target as J6.h_2).x
  }

  /**
   * A null package name throws NullPointerException instead of being returned.
   */
  override fun get(): Any {
    return ((target as Provider<*>).get() as Context).packageName
      ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
  }

  /**
   * An empty set is logged and turned into an empty array. Otherwise every element must be a
   * String.
   */
  override fun getComponentNames(): Array<String> {
    val set = (target as ReactInstance).d.J() as Set<*>
    if (set.isEmpty()) {
      u2.a_2.g("ReactInstance", "No ViewManager names found")
      return emptyArray()
    }
    return set.map { it as String }.toTypedArray()
  }

  override fun k(context: h.i, serializable: Serializable): Intent {
    val pickerInput = serializable as Y7.e_2
    val options = pickerInput.x
    if (options.legacy) {
      val defaultIntent = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)

      val mimeTypes =
        when (options.nativeMediaTypes) {
          MediaTypes.VIDEOS -> arrayOf("video/*")
          MediaTypes.IMAGES -> arrayOf("image/*")
          else -> arrayOf("image/*", "video/*")
        }
      defaultIntent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)

      if (options.allowsMultipleSelection) {
        defaultIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
      }
      return defaultIntent
    }

    // Uses the platform maximum on Android 13+, or on R with extension level 2 or higher.
    // Everywhere else there is no cap.
    val limit =
      when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
          (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) -> MediaStore.getPickImagesMaxLimit()
        else -> Int.MAX_VALUE
      }

    val contract: f.i =
      when (options.nativeMediaTypes.ordinal) {
        1 -> f.h_2.a
        0 -> f.g_2.a
        else -> f.f_2.a
      }

    val ordered = options.orderedSelection
    val defaultTab = options.defaultTab.toDefaultTab()

    val pickRequest = e.j()
    pickRequest.a = f.f_2.a
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)) {
      MediaStore.getPickImagesMaxLimit()
    }
    with(pickRequest) {
      this.a = contract
      this.b = limit
      this.c = ordered
      this.d = defaultTab
    }

    // A selection limit of 1, or a negative one, gives a single pick. A limit above 1 uses that
    // number, and 0 means the platform limit.
    return if (options.allowsMultipleSelection) {
      val selectionLimit = options.selectionLimit
      when {
        selectionLimit == 1 -> {
          f.b_2(1).d(context, pickRequest)
        }
        selectionLimit > 1 -> {
          f.c_2(selectionLimit).d(context, pickRequest)
        }
        selectionLimit == 0 -> {
          f.c_2(limit).d(context, pickRequest)
        }
        else -> {
          f.b_2(1).d(context, pickRequest)
        }
      }
    } else {
      f.b_2(1).d(context, pickRequest)
    }
  }

  /**
   * A canceled result returns Y7.f_2.a. A null intent or any result code other than OK returns
   * Y7.g_2.a.
   */
  override fun l(serializable: Serializable, resultCode: Int, intent: Intent?): Any {
    val options = (serializable as Y7.e_2).x
    if (resultCode == Activity.RESULT_CANCELED) return Y7.f_2.a

    val empty = Y7.g_2.a
    intent ?: return empty
    val data = intent.takeIf { resultCode == Activity.RESULT_OK } ?: return empty

    // The LinkedHashSet drops a URI that appears both as data and in clipData, while keeping the
    // order of selection.
    val uris = LinkedHashSet<Uri>()
    data.data?.let { uris.add(it) }
    data.clipData?.let { clipData ->
      uris.addAll((Aa.r_2(4, clipData) as Iterable<*>).map { (it as ClipData.Item).uri })
    }
    val list = uris.toList()

    val selection: Y7.i? =
      when {
        options.allowsMultipleSelection -> {
          // Each URI is paired with the value f_2.I computes from the resolver. A positive limit
          // truncates the list, so 5 URIs with a limit of 3 keep the first 3.
          val pairs = list.map { uri -> Pair(com.bumptech.glide.f_2.I(getContentResolver(), uri), uri) }
          // if a limit is set, take only that many, otherwise all of them
          Y7.h_2(if (options.selectionLimit > 0) pairs.take(options.selectionLimit) else pairs)
        }
        intent.data != null -> {
          intent.data?.let { uri ->
            Y7.h_2(listOf(Pair(com.bumptech.glide.f_2.I(getContentResolver(), uri), uri)))
          }
        }
        else -> {
          // take first selected asset
          list.firstOrNull()?.let { uri ->
            Y7.h_2(listOf(Pair(com.bumptech.glide.f_2.I(getContentResolver(), uri), uri)))
          } ?: empty
        }
      }

    return selection ?: empty
  }

  /**
   * Feeds the bytes and then the key, as 8 bytes from the shared buffer, into the digest. The lock
   * stops concurrent callers from interleaving the reset and the put. Without position(0), a
   * second putLong would overflow the 8-byte buffer.
   */
  override fun n(bs: ByteArray, key: Any, digest: MessageDigest) {
    val objectKey = key as Long
    digest.update(bs)
    synchronized(target as ByteBuffer) {
      target.position(0)
      digest.update(target.putLong(objectKey).array())
    }
  }

  override fun p() {
  }

  override fun q(): H.Y_2 {
    return target as H.Y_2
  }

  override fun t(name: Y9.e_2?, enumClassId: Y9.b_2, enumEntryName: Y9.e_2) {
  }

  override fun v(): H.u0_2 {
    return target as H.v0_2
  }

  override fun w(source: Qa.E_2): Qa.G_2 {
    return Qa.E_2(source, 2, target as R7.l_2)
  }

  /**
   * Unknown names and values of the wrong type are ignored. An int under "k" with no match in
   * S9.a_2.X becomes UNKNOWN, and an empty "xs" string leaves y unchanged.
   */
  override fun x(name: Y9.e_2, value: Any?) {
    val header = target as S9.e_2
    val s = name.b()
    when (s) {
      "k" -> {
        if (value is Int) {
          val kind = S9.a_2.X.get(value) as S9.a_2?
          header.f0 = kind ?: S9.a_2.UNKNOWN
        }
      }
      "mv" -> {
        if (value is IntArray) header.x = value
      }
      "xs" -> {
        if (value is String) {
          if (value.isNotEmpty()) header.y = value
        }
      }
      "xi" -> {
        if (value is Int) header.X = value
      }
      else -> {
        return
      }
    }
  }

  override fun y(): H.e1_2 {
    return V.f_2(H.B0_2.f(target as H.v0_2))
  }

  companion object {
    /**
     * Being volatile makes a write from one thread visible to readers on other threads.
     */
    @JvmField
    @Volatile
    var sharedInstance: ImagePickerBridge? = null

    /**
     * Encodes the crop region to JPEG and reads Exif back from those bytes; each failure is
     * wrapped in O_2. The reported size is the crop size, and the crop becomes a rect at the
     * origin. The matrix is shifted by the crop's left and top, so a crop of (100,50,740,530)
     * gives 640x480 with a shift of (-100,-50).
     */
    @JvmStatic
    @Throws(O_2::class)
    fun convertYuvImage(input: G.b_2): R.b_2 {
      val packet = input.a
      val image = packet.a as S_2
      val cropRect = packet.e
      val bs =
        try {
          E6.a_2.w(image, cropRect, input.b, packet.f)
        } catch (e: Q.a_2) {
          throw O_2("Failed to encode the image to JPEG.", e)
        }
      val imageMetadata =
        try {
          val inputStream = ByteArrayInputStream(bs)
          J.h_2(g1.g_2(inputStream))
        } catch (e: IOException) {
          throw O_2("Failed to extract Exif from YUV-generated JPEG", e)
        }
      val imageSize = Size(cropRect.width(), cropRect.height())
      val croppedSize = Rect(0, 0, cropRect.width(), cropRect.height())
      val rotatedMatrix = Matrix(packet.g)
      rotatedMatrix.postTranslate(-cropRect.left.toFloat(), -cropRect.top.toFloat())

      return R.b_2(
        bs,
        imageMetadata,
        ImageFormat.JPEG,
        imageSize,
        croppedSize,
        packet.f,
        rotatedMatrix,
        packet.h,
      )
    }
  }
}
