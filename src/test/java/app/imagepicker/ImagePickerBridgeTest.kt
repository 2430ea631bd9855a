/*
 * Robolectric tests for ImagePickerBridge, whose constructor argument sets the role it plays. As a
 * picker module it builds launch intents, parses results and creates assets; other roles cover
 * captured JPEG and YUV frames, padding with right-to-left flipping, a cache-key digest, class
 * metadata reading, stream-sharing config, and web-settings and future adapters. Helpers build
 * picker options from key pairs, wrap fake camera frames that count their closes in the closes
 * field, and compare only the start of error messages.
 */
package app.imagepicker

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
import android.net.Uri
import android.provider.MediaStore
import android.util.Size
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import org.robolectric.RuntimeEnvironment
import binaryclasses.BinaryClass
import expo.modules.imagepicker.ImagePickerOptions
import expo.modules.imagepicker.JSMediaTypes
import expo.modules.imagepicker.MediaType
import expo.modules.kotlin.AppContext
import java.io.ByteArrayInputStream
import java.io.File
import java.nio.ByteBuffer
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowMediaMetadataRetriever

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImagePickerBridgeTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * The module sits on an app context over the Robolectric application, so its content resolver
   * and file directories are shadowed ones.
   */
  private val module = ImagePickerBridge(X7.l_2(AppContext(app)))
  /**
   * Only the keys video, legacy, multi and limit are read; only limit uses its value, and any
   * other key is ignored.
   */
  private fun input(vararg o: Pair<String, Any>) = Y7.e_2(ImagePickerOptions().apply {
    for ((k, v) in o) when (k) {
      "video" -> mediaTypes = arrayOf(JSMediaTypes.VIDEOS); "legacy" -> legacy = true
      "multi" -> allowsMultipleSelection = true; "limit" -> selectionLimit = v as Int
    }
  })
  /**
   * Turns a result's (type, uri) pairs into their uri strings.
   */
  private fun picked(o: Any?) = (o as Y7.h_2).a.map { it.second.toString() }
  private fun rejects(message: String, block: () -> Unit) =
    assertEquals(message, runCatching(block).exceptionOrNull()!!.message!!.take(message.length))

  @Test fun launchIntent() {
    // Legacy mode uses GET_CONTENT with an openable any type and lists the chosen types in the
    // MIME extra.
    val legacy = module.k(h.i(), input("legacy" to 1, "video" to 1))
    assertEquals(Intent.ACTION_GET_CONTENT, legacy.action)
    assertEquals(setOf(Intent.CATEGORY_OPENABLE), legacy.categories)
    assertEquals("*/*", legacy.type)
    assertArrayEquals(arrayOf("video/*"), legacy.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))
    assertTrue(!legacy.hasExtra(Intent.EXTRA_ALLOW_MULTIPLE))
    fun max(limit: Int) = module.k(h.i(), input("multi" to 1, "limit" to limit)).getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 1)
    // Limits of -1 and 1 both read back as 1 (getIntExtra's default also covers an absent extra),
    // 3 stays 3, and 0 means the platform maximum.
    assertEquals(listOf(1, 1, 3, MediaStore.getPickImagesMaxLimit()), listOf(max(-1), max(1), max(3), max(0)))
    val photos = module.k(h.i(), input("video" to 1))
    // Without multiple selection, the photo picker gets the video type and no max extra.
    assertEquals(listOf(MediaStore.ACTION_PICK_IMAGES, "video/*", false), listOf(photos.action, photos.type, photos.hasExtra(MediaStore.EXTRA_PICK_IMAGES_MAX)))
  }

  @Test fun pickerResult() {
    val uris = listOf("a.jpg", "b.mp4", "c.png").map { Uri.parse("content://test/$it") }
    val data = Intent().setData(uris[0]).apply {
      clipData = ClipData.newRawUri("", uris[0]).apply { uris.forEach { addItem(ClipData.Item(it)) } }
    }
    // The clip holds uris[0] twice; with a limit of 2 only the first two distinct picks come back,
    // typed image and video.
    val pairs = (module.l(input("multi" to 1, "limit" to 2), Activity.RESULT_OK, data) as Y7.h_2).a
    assertEquals(listOf(MediaType.IMAGE to uris[0], MediaType.VIDEO to uris[1]), pairs)
    // Without a limit, each of the three uris appears once.
    assertEquals(picked(module.l(input("multi" to 1), Activity.RESULT_OK, data)), uris.map { it.toString() })
    // A cancel gives one marker; an OK without data, or any other result code, gives the other.
    assertSame(Y7.f_2.a, module.l(input(), Activity.RESULT_CANCELED, data))
    assertSame(Y7.g_2.a, module.l(input(), Activity.RESULT_OK, null))
    assertSame(Y7.g_2.a, module.l(input(), Activity.RESULT_FIRST_USER, data))
  }

  @Test fun assets() = runBlocking {
    // A real 4x3 PNG is written to the app's files directory.
    val png = File(app.filesDir, "p.png").apply { outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
    val video = Uri.parse("content://test/external/video/7.mp4")
    // The copy lands in a new cache file; its metadata is registered when the copy closes the source.
    shadowOf(app.contentResolver).registerInputStreamSupplier(video) {
      object : ByteArrayInputStream(ByteArray(16)) {
        /**
         * Metadata is registered for every cached mp4 when the source stream closes, by which
         * point the copy exists.
         */
        override fun close() = File(app.cacheDir, "ImagePicker").listFiles()!!.filter { it.name.endsWith(".mp4") }.forEach {
          for ((key, v) in mapOf(METADATA_KEY_VIDEO_WIDTH to "1920", METADATA_KEY_VIDEO_HEIGHT to "1080", METADATA_KEY_VIDEO_ROTATION to "90"))
            ShadowMediaMetadataRetriever.addMetadata(Uri.fromFile(it).toString(), key, v)
        }
      }
    }
    val raw = Uri.parse("content://test/x")
    // An untyped uri passes through with no dimensions, the PNG is copied into the cache, and the
    // video picks up its metadata.
    val (plain, image, clip) = module.createAssets(listOf(null to raw, MediaType.IMAGE to Uri.fromFile(png), MediaType.VIDEO to video), ImagePickerOptions()).assets!!
    assertEquals(listOf(null, raw.toString(), 0), listOf(plain.type, plain.uri, plain.width))
    val cached = File(Uri.parse(image.uri).path!!)
    // At default quality the cached copy keeps the source's byte size and its name.
    assertEquals(listOf(4, 3, "image/png", cached.name, png.length()), listOf(image.width, image.height, image.mimeType, image.fileName, image.fileSize))
    assertTrue(cached.name.endsWith(".png"))
    // Below full quality the picker compresses, in the format that the target file names.
    val webp = File(app.filesDir, "w.webp").apply { outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, it) } }
    val compressed = File(Uri.parse(module.createImageAsset(Uri.fromFile(webp), ImagePickerOptions(quality = 0.5)).uri).path!!)
    // The RIFF and WEBP tags at byte offsets 0 and 8 confirm the output is a WebP container.
    assertEquals(listOf(".webp", "RIFF", "WEBP"), listOf(compressed.name.takeLast(5), String(compressed.readBytes(), 0, 4), String(compressed.readBytes(), 8, 4)))
    // A rotation of 90 turns the stored 1920x1080 into width 1080 and height 1920.
    assertEquals(listOf(1080, 1920, 90, "video/mp4"), listOf(clip.width, clip.height, clip.rotation, clip.mimeType))
  }

  /**
   * JUnit creates a new instance for each test, so this count starts at 0 in every test.
   */
  private var closes = 0
  /**
   * Each plane returns its byte array as a buffer, and closing the frame increments closes.
   */
  private fun packet(format: Int, w: Int, h: Int, crop: Rect, vararg planes: ByteArray) = G.b_2(G.a_2(object : B.S_2 {
    override fun getWidth() = w
    override fun getHeight() = h
    override fun i() = planes.map { b -> object : B.S_2.Plane { override fun q() = ByteBuffer.wrap(b) } }.toTypedArray()
    override fun close() { closes++ }
  }, "meta", format, Size(w, h), crop, 0, Matrix(), null), 90)
  private val jpeg = byteArrayOf(-1, -40, -1, -32, 0, 4, 1, 2, -1, -38, 0, 2, 9, 9, -1, -39, 0, 0)

  @Test fun capturedImage() {
    ShadowBuild.setBrand("samsung"); ShadowBuild.setModel("sm-a520f")
    // The expected end position, 16, is two bytes short of the 18-byte array, so the trailing
    // bytes are left out.
    assertEquals(16, ImagePickerBridge(16).findJpegEndPosition(jpeg))
    val quirky = ImagePickerBridge(H.H0_2(listOf(IncorrectJpegMetadataQuirk())))
    val broken = byteArrayOf(-1, -40, 0, 0) + jpeg
    // The output equals jpeg exactly, so the four prepended bytes are removed.
    val out = quirky.processCapturedImage(packet(ImageFormat.JPEG, 1, 1, Rect(), broken)) as R.b_2
    assertArrayEquals(jpeg, out.a)
    // The planes hold 480000 bytes for 800x600 plus 120000 per chroma plane; the crop gives
    // 740-100 = 640 by 530-50 = 480.
    val yuv = quirky.processCapturedImage(packet(ImageFormat.YUV_420_888, 800, 600, Rect(100, 50, 740, 530), ByteArray(480000), ByteArray(120000), ByteArray(120000))) as R.b_2
    assertEquals(listOf(Size(640, 480), Rect(0, 0, 640, 480), ImageFormat.JPEG, 640), listOf(yuv.d, yuv.e, yuv.c, BitmapFactory.decodeByteArray(yuv.a, 0, yuv.a.size).width))
    // The transform shifts by the crop origin, (-100, -50).
    assertEquals(Matrix().apply { setTranslate(-100f, -50f) }, yuv.g)
    // Both frames are closed after processing.
    assertEquals(2, closes)
  }

  @Test fun paddingWithRtl() {
    val bridge = ImagePickerBridge(13)
    @Suppress("UNCHECKED_CAST") val p = bridge.target as Array<Float?>
    // Left comes from index 1, right from 2, top from 3 and bottom from 4.
    p[1] = 1f; p[3] = 2f; p[2] = 3f; p[4] = 4f
    assertEquals(RectF(1f, 2f, 3f, 4f), bridge.computePaddingRect(app, 0))
    // Direction 1 swaps left and right.
    assertEquals(RectF(3f, 2f, 1f, 4f), bridge.computePaddingRect(app, 1))
    app.getSharedPreferences("com.facebook.react.modules.i18nmanager.I18nUtil", 0).edit().putBoolean("RCTI18nUtil_makeRTLFlipLeftAndRightStyles", false).commit()
    p[5] = 5f
    // With the flip preference off, direction 1 takes the right edge from index 5 and keeps left
    // from index 1.
    assertEquals(RectF(1f, 2f, 5f, 4f), bridge.computePaddingRect(app, 1))
  }

  @Test fun cacheKeyDigest() {
    val bridge = ImagePickerBridge(25)
    // The expected digest covers the byte 7 followed by 42 as an 8-byte big-endian long,
    // ByteBuffer's default order.
    val expected = MessageDigest.getInstance("SHA-256").digest(byteArrayOf(7) + ByteBuffer.allocate(8).putLong(42L).array())
    // Run twice to show that each call feeds the same bytes.
    repeat(2) {
      val digest = MessageDigest.getInstance("SHA-256")
      bridge.n(byteArrayOf(7), 42L, digest)
      assertArrayEquals(expected, digest.digest())
    }
  }

  @Test fun classMetadataHeader() {
    val header = S9.e_2()
    val reader = ImagePickerBridge(header)
    // Pairs are fed in order; the empty xs value leaves the earlier a in place.
    for ((k, v) in listOf("k" to 1, "mv" to intArrayOf(1, 9), "xs" to "a", "xs" to "", "xi" to 3, "q" to 4)) reader.x(Y9.e_2(k), v)
    assertEquals(listOf(S9.a_2.CLASS, "a", 3), listOf(header.f0, header.y, header.X))
    // An unknown k value makes the kind UNKNOWN.
    reader.x(Y9.e_2("k"), 99)
    assertEquals(S9.a_2.UNKNOWN, header.f0)
    // d1 and d2 give kinds 0 and 1, while d3 gives null.
    assertEquals(listOf(0, 1, null), listOf("d1", "d2", "d3").map { (reader.K(Y9.e_2(it)) as S9.c_2?)?.kind })
    val loader = ImagePickerBridge(javaClass.classLoader)
    fun id(name: String) = Y9.b_2(Y9.c_2(Y9.d_2("app.imagepicker")), Y9.c_2(Y9.d_2(name)))
    // A name that resolves on the classpath yields metadata wrapping that class; a missing one
    // yields null.
    assertEquals(ImagePickerBridge.Companion::class.java, (loader.loadClassMetadata(id("ImagePickerBridge.Companion"), V9.f_2(intArrayOf()))!!.y as BinaryClass).klass)
    assertNull(loader.loadClassMetadata(id("Missing.Inner"), V9.f_2(intArrayOf())))
  }

  @Test fun streamSharingConfig() {
    val named = H.v0_2()
    // Construction writes a generated name and STREAM_SHARING into the config.
    ImagePickerBridge(named)
    val name = named.c(M.m_2.P, null) as String
    // The name is the V.e_2- prefix followed by a 36-character UUID-shaped id.
    assertTrue(name.matches(Regex("V\\.e_2-[0-9a-f-]{36}")))
    assertEquals(H.g1_2.STREAM_SHARING, named.c(H.e1_2.I, null))
    ImagePickerBridge(named)
    // Constructing again keeps the existing name.
    assertEquals(name, named.c(M.m_2.P, null))
  }

  @Test fun webSettingsAndAdapters() {
    val seen = mutableListOf<Any>()
    ImagePickerBridge(object : WebSettingsBoundaryInterface {
      override fun setForceDark(value: Int) {}
      override fun setForceDarkBehavior(value: Int) { seen += value }
      override fun setPaymentRequestEnabled(enabled: Boolean) {}
    }).applyForceDarkStrategy()
    // Exactly one call reaches setForceDarkBehavior, with the value 2.
    assertEquals(listOf<Any>(2), seen)
    // get returns the provided context's package name.
    assertEquals(app.packageName, ImagePickerBridge(javax.inject.Provider { app }).get())
    val future = L.o_2()
    val completer = ImagePickerBridge(future)
    assertTrue(completer.D(r0.i()).startsWith("ListFuture["))
    val pending = object : B.N_2() {
      override fun G() = 1
      override fun K() { seen += "K" }
    }
    pending.s.set(2)
    // seen already holds 2 from the force-dark call; two flushes add K only once.
    repeat(2) { ImagePickerBridge(pending).flushPendingUpdate() }
    assertEquals(listOf<Any>(2, "K"), seen)
  }

  @Test fun errors() {
    // RAW_SENSOR, format 32, is rejected, yet the frame is still closed, so closes is 1 here.
    rejects("Unexpected format: 32") { ImagePickerBridge(H.H0_2(listOf())).processCapturedImage(packet(ImageFormat.RAW_SENSOR, 1, 1, Rect())) }
    assertEquals(1, closes)
    // A broken JPEG whose last byte is FF keeps its whole buffer.
    val tail = byteArrayOf(-1, -40, 0, 0, -1)
    assertArrayEquals(tail, ImagePickerBridge(H.H0_2(listOf(IncorrectJpegMetadataQuirk()))).createImageResult(packet(ImageFormat.JPEG, 1, 1, Rect(), tail), 0).a)
    // Direction 2 is neither 0 nor 1 and is rejected.
    rejects("Expected resolved layout direction") { ImagePickerBridge(13).computePaddingRect(app, 2) }
    // A future whose result is already set refuses a second D.
    rejects("The result can only set once!") { ImagePickerBridge(L.o_2().apply { e0 = r0.i() }).D(r0.i()) }
    // Registering String as the target class under Q makes construction fail.
    rejects("Invalid target class configuration for ") { ImagePickerBridge(H.v0_2().apply { p(M.m_2.Q, String::class.java) }) }
    // A null React context fails both getRegistry and getContentResolver.
    rejects("React Application Context is null") { ImagePickerBridge(X7.l_2(AppContext(null))).getRegistry() }
    rejects("The React context's content resolver") { ImagePickerBridge(X7.l_2(AppContext(null))).getContentResolver() }
    // A content uri the resolver cannot open ends in a null-check failure.
    rejects("Required value was null") { runBlocking { module.createImageAsset(Uri.parse("content://test/none"), ImagePickerOptions()) } }
  }
}
