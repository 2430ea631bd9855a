/*
 * Exercises MultiTypeAdapter, whose constructor arguments choose one of many unrelated behaviours.
 * These include reading header bytes, bridging a CookieHandler to WebCookie lists, SecureStore
 * aliases with hybrid RSA/AES-GCM decryption, bitmap resizing, and an image-crop activity
 * contract. Others are small injection, offset, binder and keyboard wrappers and Glide loader
 * factories. Each test builds the adapter with the arguments for one behaviour and calls only that
 * behaviour's methods. The last tests cover CameraIdentifier, SerialExecutor, Closer and
 * FrameListener, which manage camera ids, pool size, image closing and capture-result forwarding.
 */
package app.bridge

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Binder
import android.os.Parcel
import android.util.Base64
import expo.modules.imagemanipulator.ResizeOptions
import expo.modules.imagepicker.ImagePickerOptions
import expo.modules.securestore.SecureStoreOptions
import http.Url
import http.WebCookie
import identity.Identifier
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.net.CookieHandler
import java.net.URI
import java.nio.ByteBuffer
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PublicKey
import java.security.cert.Certificate
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MultiTypeAdapterTest {
  /**
   * Builds a stream adapter (selector 0) over the given values, each narrowed to a signed Byte.
   */
  private fun stream(vararg bytes: Int) = MultiTypeAdapter(0, ByteArrayInputStream(ByteArray(bytes.size) { bytes[it].toByte() }))

  @Test fun readsImageHeaderBytes() {
    // The bytes are read big-endian: 0x12 then 0x34 gives 0x1234, which is 4660.
    assertEquals(4660, stream(0x12, 0x34).readUnsignedShort())
    // An empty stream throws EndOfStreamException instead of returning -1.
    assertThrows(header.EndOfStreamException::class.java) { stream().readUnsignedByte() }
    // skip reports the bytes actually passed over: 5 are asked for but only 2 exist.
    assertEquals(2, stream(1, 2).skip(5))
    // readBytes returns the count it really read (3), not the 8 requested, when the stream ends
    // first.
    assertEquals(3, stream(1, 2, 3).readBytes(ByteArray(8), 8))
    // One get() leaves the buffer at position 1 before it is handed to the adapter.
    val buffer = ByteBuffer.wrap(byteArrayOf(1, 2)).apply { get() }
    assertEquals(0, (MultiTypeAdapter(1, buffer).c() as ByteBuffer).position())
  }

  @Test fun cookiesThroughCookieHandler() {
    val saved = HashMap<String, List<String>>()
    var fail = false
    // The fake handler returns one Cookie header of four parts: a normal pair, a $Path attribute,
    // a name with no value and a quoted value. Setting fail makes get throw IOException.
    val handler = object : CookieHandler() {
      override fun get(uri: URI, headers: Map<String, List<String>>): Map<String, List<String>> =
        if (fail) throw IOException("down") else mapOf("Cookie" to listOf("a=1; \$Path=/; b; c=\"x\""))
      override fun put(uri: URI, headers: Map<String, List<String>>) { saved.putAll(headers) }
    }
    val jar = MultiTypeAdapter(handler)
    val cookies = jar.loadCookies(Url("https://Example.com/p")).map { it as WebCookie }
    // The $Path attribute is dropped. The bare "b" becomes an empty value, and the quotes around x
    // are removed.
    assertEquals(listOf("a=1", "b=", "c=x"), cookies.map { "${it.name}=${it.value}" })
    // The domain comes from the URL host in lower case, so "Example.com" becomes "example.com".
    assertEquals("example.com", cookies[0].domain)
    fail = true
    // An IOException from the handler gives an empty list; it does not propagate.
    assertTrue(jar.loadCookies(Url("https://example.com/")).isEmpty())
    // A handler with no Cookie header at all also gives an empty list.
    assertTrue(MultiTypeAdapter(object : CookieHandler() {
      override fun get(uri: URI, headers: Map<String, List<String>>) = emptyMap<String, List<String>>()
      override fun put(uri: URI, headers: Map<String, List<String>>) {}
    }).loadCookies(Url("https://example.com/")).isEmpty())
    jar.saveFromResponse(Url("https://example.com/"), listOf(WebCookie("s", "1", 0, "example.com", "/", false, false, false, true)))
    // Saving passes a Set-Cookie header to put, with this cookie written as "s=1; path=/".
    assertEquals(listOf("s=1; path=/"), saved["Set-Cookie"])
  }

  @Test fun secureStoreKeys() {
    val aes = aes.SymmetricEncryptor()
    val store = MultiTypeAdapter(com.facebook.react.bridge.ReactApplicationContext(org.robolectric.RuntimeEnvironment.getApplication()), aes)
    val options = SecureStoreOptions("svc")
    // The key alias is the RSA transformation string, a colon, and then the service name.
    assertEquals("RSA/None/PKCS1Padding:svc", store.getKeyAlias(options))
    // The auth aliases add a suffix chosen by the boolean, one for authenticated and one for
    // unauthenticated keystore use.
    assertEquals("RSA/None/PKCS1Padding:svc:keystoreAuthenticated", store.getAuthAlias(options, true))
    assertEquals("RSA/None/PKCS1Padding:svc:keystoreUnauthenticated", store.getAuthAlias(options, false))
    // assertThrows returns the exception, so its code can be checked. On this never-loaded
    // KeyStore, createEntry fails with code 6.
    assertEquals(6, assertThrows(common.CodedError::class.java) { store.createEntry(KeyStore.getInstance(KeyStore.getDefaultType()), options) }.code)

    // Builds a hybrid payload by hand: a fresh AES key encrypts "secret" under GCM, and the RSA
    // public key wraps the AES key.
    val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
    val key = KeyGenerator.getInstance("AES").apply { init(128) }.generateKey()
    // A fixed 12-byte IV, the usual GCM nonce length, keeps the payload reproducible.
    val iv = ByteArray(12) { it.toByte() }
    val sealed = Cipher.getInstance("AES/GCM/NoPadding").apply { init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv)) }.doFinal("secret".toByteArray())
    val wrapped = Cipher.getInstance("RSA/None/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, pair.public) }.doFinal(key.encoded)
    // The JSON fields hold the wrapped key (esk), the ciphertext (ct), the IV, and the tag length
    // in bits. Base64 flag 0 is the DEFAULT encoding.
    val json = JSONObject().put("esk", Base64.encodeToString(wrapped, 0)).put("ct", Base64.encodeToString(sealed, 0)).put("iv", Base64.encodeToString(iv, 0)).put("tlen", 128)
    // A minimal certificate whose only real content is the public key; it exists so a
    // PrivateKeyEntry can be built. Its other overrides are stubs.
    val cert = object : Certificate("X.509") {
      override fun getEncoded() = ByteArray(0)
      override fun verify(key: PublicKey) {}
      override fun verify(key: PublicKey, provider: String) {}
      override fun toString() = "test"
      override fun getPublicKey() = pair.public
    }
    // Getting "secret" back requires unwrapping the AES key with the entry's private key, then
    // opening ct with the stored IV and tag length.
    assertEquals("secret", store.decryptKey("k", json, KeyStore.PrivateKeyEntry(pair.private, arrayOf(cert)), options, null, null))
  }

  @Test fun resizesBitmap() {
    val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
    // Each case resizes a 200x100 bitmap. Width 100 alone keeps the 2:1 ratio and gives a height
    // of 50. Height 50 alone gives a width of 100. Giving both sets the size exactly and ignores
    // the ratio.
    for ((w, h, expected) in listOf(Triple(100, null, "100x50"), Triple(null, 50, "100x50"), Triple(30, 40, "30x40"))) {
      val out = MultiTypeAdapter(ResizeOptions(w, h)).transform(bitmap)
      assertEquals(expected, "${out.width}x${out.height}")
    }
  }

  @Test fun cropContract() {
    val activity = Robolectric.buildActivity(activity.HostActivity::class.java).get()
    // Writes a black JPEG of the given width and a height of 30 to the cache dir. Source and
    // output differ in width, so the test can tell whose pixels the output keeps.
    fun jpeg(name: String, width: Int) = File(activity.cacheDir, name).apply { outputStream().use { Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
    val source = jpeg("in.jpg", 80)
    // Tags the source with a camera model and a GPS latitude, so the test can check these values
    // are copied to the cropped output.
    android.media.ExifInterface(source).apply { setAttribute("Model", "ACC-1"); setAttribute("GPSLatitude", "6/1,54/1,53/1"); setAttribute("GPSLatitudeRef", "S"); saveAttributes() }
    val output = jpeg("out.jpg", 40)
    // A quality of 0.805 on the 0..1 scale must become 80, not 81. The scaled 80.5 is therefore
    // cut down, not rounded up.
    val request = picker.CropRequest(Uri.fromFile(source).toString(), ImagePickerOptions(quality = 0.805, aspect = 4 to 3), output, Bitmap.CompressFormat.JPEG)
    val module = pickerhost.PickerModule()
    val contract = MultiTypeAdapter(3, modules.HostModule(modules.AppContext(modules.ContextHolder(activity))))
    // The crop options travel in a bundle extra under fixed keys, serialised for the crop
    // activity.
    val settings = contract.createCropIntent(activity, request).getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")!!.getSerializable("CROP_IMAGE_EXTRA_OPTIONS") as cropper.CropSettings
    assertEquals(80, settings.compressQuality)
    // Aspect 4 to 3 sets both ratio parts and turns the fixed aspect ratio on.
    assertEquals(listOf(4, 3, 1), listOf(settings.aspectRatioX, settings.aspectRatioY, if (settings.fixAspectRatio) 1 else 0))
    // A cancelled result maps to the single PickingCancelled object even when no data is given.
    assertSame(picker.PickingCancelled, contract.parseCropResult(request, Activity.RESULT_CANCELED, null))
    val uri = Uri.fromFile(output)
    // RESULT_OK with a CropOutcome gives a success that lists the output URI as an image.
    val success = contract.parseCropResult(request, Activity.RESULT_OK, Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", cropper.CropOutcome(uri))) as picker.PickingSuccess
    assertEquals(listOf(expo.modules.imagepicker.MediaType.IMAGE to uri), success.media)
    // The source's Exif went into the cropped file, which keeps its own width.
    val exif = android.media.ExifInterface(output)
    assertEquals(listOf("ACC-1", "6/1,54/1,53/1", "S"), listOf("Model", "GPSLatitude", "GPSLatitudeRef").map { exif.getAttribute(it) })
    assertEquals(40, android.graphics.BitmapFactory.decodeFile(output.path).width)
    // submitResult hands the success to the picker module, which records it paired with the
    // request.
    MultiTypeAdapter(4, module).submitResult(request, success)
    assertSame(success, module.delivered.single().first)
  }

  @Test fun smallDelegates() {
    assertEquals("Cannot return null from a non-@Nullable @Provides method",
      assertThrows(NullPointerException::class.java) { MultiTypeAdapter(7, inject.ValueProvider { null }).getValue() }.message)
    val fixed = shared.FixedNode()
    // A FixedNode comes back as the same object, with no offset applied.
    assertSame(fixed, MultiTypeAdapter(8, shared.OffsetSource { 10 }).wrapWithOffset(fixed))
    // The source's value of 10 is subtracted: an OffsetNode at offset 0 comes back at -10.
    assertEquals(-10, (MultiTypeAdapter(8, shared.OffsetSource { 10 }).wrapWithOffset(shared.OffsetNode(0, fixed)) as shared.OffsetNode).offset)
    val calls = ArrayList<String>()
    // The fake binder checks the "svc" interface token and records the transaction code, the
    // flags, an int and a string read from the parcel.
    val binder = object : Binder() {
      override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        data.enforceInterface("svc"); calls.add("$code/$flags/${data.readInt()}/${data.readString()}"); return true
      }
    }
    val source = task.CompletionSource()
    MultiTypeAdapter(9, payload.RequestPayload("hi")).accept(service.ServiceClient(service.ServiceProxy(binder, "svc")), source)
    // The request reaches the binder once, with code 1 and flags 1, followed by the int 1 and the
    // payload "hi". The completion source is marked done after the call.
    assertEquals(listOf("1/1/1/hi"), calls)
    assertTrue(source.done)
    // With a Boolean in place of a view, focusView and hideKeyboard must not throw.
    MultiTypeAdapter(10, true).focusView()
    MultiTypeAdapter(10, true).hideKeyboard()
    // A set-up activity with window focus hosts the EditText, so focus and IME visibility can be
    // seen through the shadow InputMethodManager.
    val activity = Robolectric.buildActivity(Activity::class.java).setup().windowFocusChanged(true).get()
    val edit = android.widget.EditText(activity).also { activity.setContentView(it) }
    val ime = org.robolectric.Shadows.shadowOf(activity.getSystemService(android.view.inputmethod.InputMethodManager::class.java))
    MultiTypeAdapter(10, edit).focusView()
    // Focus and IME visibility are checked only after the main looper drains, so any work
    // focusView queued there has run.
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
    assertTrue(edit.isFocused && ime.isSoftInputVisible)
    MultiTypeAdapter(10, edit).hideKeyboard()
    // hideKeyboard takes effect without draining the looper.
    assertTrue(!ime.isSoftInputVisible)
  }

  @Test fun loadersOverAssetsOrCache() {
    val assets = org.robolectric.RuntimeEnvironment.getApplication().assets
    // Selector 18 over the AssetManager gives an asset model loader bound to that same manager.
    val asset = MultiTypeAdapter(18, assets).createDrawable(loader.LoaderRegistry()) as loader.AssetModelLoader
    assertSame(assets, asset.assets)
    assertEquals("a.png", (asset.factory.createAssetFetcher(assets, "a.png") as com.bumptech.glide.load.data.i).path)
    val network = MultiTypeAdapter(21)
    // Selector 21 with no other argument gives a network loader whose cache is the adapter's own
    // target object.
    assertSame(network.target, (network.createDrawable(loader.LoaderRegistry()) as netloader.NetworkModelLoader).cache)
  }

  @Test fun cameraInfrastructure() {
    val single = CameraIdentifier(arrayListOf("0"), null)
    // With one camera id, that id is also the internal id.
    assertEquals("0", single.internalId)
    assertEquals(single, CameraIdentifier(arrayListOf("0"), null))
    // Equality and toString both depend on the id list.
    assertEquals("CameraIdentifier{cameraIds=0}", single.toString())
    // An empty id list is rejected. Asking for internalId with two ids throws
    // IllegalStateException.
    assertThrows(IllegalArgumentException::class.java) { CameraIdentifier(arrayListOf<String>(), null) }
    assertThrows(IllegalStateException::class.java) { CameraIdentifier(arrayListOf("0", "1"), Identifier(1)).internalId }

    val executor = SerialExecutor()
    val order = CopyOnWriteArrayList<Int>()
    // Queues three tasks on the serial executor, each recording its index.
    repeat(3) { i -> executor.execute { order.add(i) } }
    // One thread takes the queue in order; a fourth task behind them finishes after all three.
    executor.executor.submit {}.get(2, TimeUnit.SECONDS)
    assertEquals(listOf(0, 1, 2), order)
    // The core pool size follows the camera count: three ids give 3.
    executor.resizePool(cameras.CameraCatalog(setOf("0", "1", "2")))
    assertEquals(3, executor.executor.corePoolSize)
    // With no cameras, the maximum pool size is held at 1 instead of dropping to 0.
    executor.resizePool(cameras.CameraCatalog(emptySet()))
    assertEquals(1, executor.executor.maximumPoolSize)
    executor.executor.shutdown()
    assertTrue(executor.executor.awaitTermination(2, TimeUnit.SECONDS))
    // Resizing after shutdown must give a live executor. A terminated pool cannot restart, so
    // resizePool installs a new one.
    executor.resizePool(cameras.CameraCatalog(setOf("0")))
    assertTrue(!executor.executor.isShutdown)
  }

  @Test fun imageLifecycle() {
    var proxyCloses = 0
    // A dynamic proxy of ImageWrapper counts calls to close; every method returns null.
    val proxy = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageWrapper::class.java)) { _, m, _ -> if (m.name == "close") proxyCloses++; null } as ImageWrapper
    // With the same proxy passed twice, closing the image still closes it only once.
    Closer(proxy, proxy).onImageClosed(ForwardedImage())
    assertEquals(1, proxyCloses)
    val heard = ArrayList<ForwardedImage>()
    // The source starts with two open images and closing already set, so only the second close can
    // finish it.
    val source = SharedImageSource().apply { openCount = 2; closing = true; closeListener = ImageCloseListener { heard.add(it) } }
    val image = ForwardedImage()
    Closer(source).onImageClosed(image)
    // The first close leaves one image open, so the source is not yet closed.
    assertEquals(0, source.closed)
    Closer(source).onImageClosed(image)
    // The second close brings the open count to zero and marks the source closed.
    assertEquals(1, source.closed)
    // The listener hears every close, not only the final one.
    assertEquals(listOf(image, image), heard)
  }

  @Test fun frameResultsReachMatcherExecutorAndSessions() {
    // A pending image keyed by timestamp 5 waits for its capture result.
    val matcher = FrameMatcher().apply { pendingImages[5L] = "image" }
    FrameListener(0, matcher).onCaptureDone(0, app.dispatch3.CaptureResultData(5L))
    // The result with timestamp 5 is paired with the pending image of the same key.
    assertEquals("image", matcher.matched.single().first)
    matcher.closed = true
    // Once the matcher is closed, a result with timestamp 6 is dropped instead of being queued.
    FrameListener(0, matcher).onCaptureDone(0, app.dispatch3.CaptureResultData(6L))
    assertTrue(matcher.pendingResults.isEmpty())

    var aborted = 0
    // The abort callback is posted to the main looper, so the count stays 0 until the looper is
    // idled.
    FrameListener(1, Runnable { aborted++ }).onCaptureAborted(0)
    assertEquals(0, aborted)
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
    assertEquals(1, aborted)

    val got = ArrayList<app.filesystem.bindings2.TaggedCaptureResult>()
    val callback = object : app.dispatch3.CaptureListener() {
      override fun onCaptureDone(index: Int, frame: app.dispatch3.CaptureResultData) { got.add(frame as app.filesystem.bindings2.TaggedCaptureResult) }
    }
    // One active target whose repeating request has a single callback and the tag map t=1.
    val sessions = app.sessions.ActiveSessions().apply { targets.add(CaptureTarget(app.dispatch3.SessionSetup(app.dispatch3.RepeatingRequest(listOf(callback), mapOf("t" to 1))))) }
    // The frame goes to the repeating request's callback, wrapped as a TaggedCaptureResult that
    // keeps timestamp 7 and carries sequence id -1 and the request's tags.
    FrameListener(sessions).onCaptureDone(2, app.dispatch3.CaptureResultData(7L))
    assertEquals(listOf(7L to -1L), got.map { it.getTimestamp() to it.sequenceId })
    assertEquals(mapOf("t" to 1), got.single().tags)
  }
}
