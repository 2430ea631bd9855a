/*
 * Tests TypedDelegate, whose constructor arguments select one behaviour. These include reading
 * big-endian values from a ByteBuffer, flipping a bitmap horizontally, and completing a task once.
 * Others are delivering web messages to a listener, reading ContentInfo, and building a Flow from
 * a block. A camera capture contract, a Kotlin metadata annotation visitor, and wrappers around
 * executors, providers, functions, image planes and a persistent store complete the set. Each test
 * builds one delegate and watches its results through the wrapped object's public state.
 */
package app.delegate

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import expo.modules.imagemanipulator.FlipType
import java.lang.reflect.InvocationHandler
import java.nio.ByteBuffer
import java.util.concurrent.Callable
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TypedDelegateTest {
  @Test fun readsBigEndianBytes() {
    // The expected values follow from the bytes. 0x12 and 0x34 read big-endian give 4660, and -1
    // read as an unsigned byte is 255. skip(2) then passes 7 and 8, leaving 9 as the only byte.
    val reader = TypedDelegate(ByteBuffer.wrap(byteArrayOf(0x12, 0x34, -1, 7, 8, 9)))
    assertEquals(4660, reader.h())
    assertEquals(255, reader.o().toInt())
    assertEquals(2, reader.skip(2))
    assertEquals(1, reader.n(ByteArray(4), 4))
    assertEquals(-1, reader.n(ByteArray(4), 4))
    assertThrows(V1.g_2::class.java) { reader.o() }
  }

  @Test fun horizontalFlipMirrorsPixels() {
    // A 2x1 bitmap, red on the left and blue on the right, so a horizontal flip must swap the two
    // pixels.
    val bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888).apply { setPixel(0, 0, Color.RED); setPixel(1, 0, Color.BLUE) }
    val flipped = TypedDelegate(FlipType.HORIZONTAL).e(bitmap)
    assertEquals(Color.BLUE, flipped.getPixel(0, 0))
    assertEquals(Color.RED, flipped.getPixel(1, 0))
  }

  @Test fun completesOnce() {
    val task = TypedDelegate(0)
    // The first setResult completes the task. After that, setResult, setException and cancel each
    // throw IllegalStateException with their own message.
    task.setResult(1)
    assertEquals("Cannot set the result of a completed task.", assertThrows(IllegalStateException::class.java) { task.setResult(2) }.message)
    assertEquals("Cannot set the error on a completed task.", assertThrows(IllegalStateException::class.java) { task.setException(Exception()) }.message)
    assertEquals("Cannot cancel a completed task.", assertThrows(IllegalStateException::class.java) { task.cancel() }.message)
    val decode = TypedDelegate(3, U7.b_2())
    decode.f(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
    assertEquals("Result has already been set!", assertThrows(RuntimeException::class.java) { decode.b(Exception()) }.message)
  }

  @Test fun webMessageReachesListener() {
    val received = ArrayList<String>()
    // The view records each message it gets as message@origin.
    val view = object : o7.g_2(RuntimeEnvironment.getApplication()) { override fun c(message: String, origin: String) { received.add("$message@$origin") } }
    val delegate = TypedDelegate(4, a3.c_2(view))
    // Two features are advertised: the message listener and array-buffer messages.
    assertArrayEquals(arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"), delegate.getSupportedFeatures())
    // Builds proxy handlers that answer each method by name from fixed pairs and return null for
    // any other method. getOrCreatePeer calls the Callable it is given, so the delegate gets the
    // object that Callable builds.
    fun handler(vararg answers: Pair<String, Any?>) = InvocationHandler { _, m, args ->
      if (m.name == "getOrCreatePeer") (args[0] as Callable<*>).call() else answers.toMap()[m.name]
    }
    val payload = handler("getType" to 0, "getAsString" to "hello")
    // The message has one port, and its payload reports type 0 and the text "hello".
    val message = handler("getPorts" to arrayOf(handler()), "getMessagePayload" to payload)
    // onPostMessage must pass the text and the source origin's string to the view.
    delegate.onPostMessage(view, message, Uri.parse("https://a.test"), true, handler())
    assertEquals(listOf("hello@https://a.test"), received)
  }

  @Test fun contentInfoFlowAndCameraContract() {
    val clip = android.content.ClipData.newPlainText("l", "t")
    val info = TypedDelegate(android.view.ContentInfo.Builder(clip, android.view.ContentInfo.SOURCE_CLIPBOARD).setFlags(1).build())
    assertEquals(listOf(android.view.ContentInfo.SOURCE_CLIPBOARD, 1), listOf(info.g(), info.i()))
    assertEquals(clip, info.a())
    assertEquals(true, info.toString().startsWith("ContentInfoCompat{"))
    // Collecting the flow yields what the block emits, in the same order.
    val flow = TypedDelegate(block = { emit(1); emit(2) })
    assertEquals(listOf(1, 2), kotlinx.coroutines.runBlocking { val got = ArrayList<Any?>(); flow.collect { got.add(it) }; got })

    val app = RuntimeEnvironment.getApplication()
    // A request for the front camera with a file output URI.
    val front = Y7.a_2("file:///photo.jpg", expo.modules.imagepicker.ImagePickerOptions(cameraType = expo.modules.imagepicker.CameraType.FRONT))
    val module = X7.l_2(expo.modules.kotlin.AppContext(app))
    val contract = TypedDelegate(5, module)
    val intent = contract.k(org.robolectric.Robolectric.buildActivity(h.i::class.java).get(), front)
    // The capture intent uses the IMAGE_CAPTURE action, puts the output URI in the "output" extra,
    // and sets both front-lens extras.
    assertEquals(listOf("android.media.action.IMAGE_CAPTURE", Uri.parse("file:///photo.jpg"), 1, true),
      listOf(intent.action, intent.getParcelableExtra("output", Uri::class.java), intent.getIntExtra("android.intent.extras.LENS_FACING_FRONT", 0), intent.getBooleanExtra("android.intent.extra.USE_FRONT_CAMERA", false)))
    assertEquals(Y7.f_2.a, contract.l(front, 0, null))
    assertEquals(expo.modules.imagepicker.MediaType.IMAGE to Uri.parse("file:///photo.jpg"), (contract.l(front, -1, null) as Y7.h_2).a.single())
    contract.m(Y7.e_2(front.y), Y7.f_2.a)
    assertEquals(Y7.f_2.a, module.results.single().first)
  }

  @Test fun recordsKotlinHeaderFields() {
    val header = S9.e_2()
    val visitor = TypedDelegate(9, header)
    visitor.visit(Name.identifier("multifileClassName"), "FacadeKt")
    visitor.visit(Name.identifier("version"), intArrayOf(1, 9))
    visitor.visitArray(Name.identifier("data"))!!.apply { visit("d1"); visitEnd() }
    visitor.visitArray(Name.identifier("strings"))!!.apply { visit("s"); visitEnd() }
    assertEquals("FacadeKt", header.y)
    assertArrayEquals(intArrayOf(1, 9), header.x)
    assertArrayEquals(arrayOf("d1"), header.data)
    assertArrayEquals(arrayOf("s"), header.strings)
  }

  @Test fun factoriesPlanesAndStore() = kotlinx.coroutines.runBlocking {
    // The wrapped pool has no core threads and an unbounded maximum, so its threads are created on
    // demand.
    val pool = TypedDelegate(Ra.a_2("pool")).target as java.util.concurrent.ThreadPoolExecutor
    assertEquals(listOf(0, Int.MAX_VALUE), listOf(pool.corePoolSize, pool.maximumPoolSize))
    val single = TypedDelegate(J6.h_2()).target as inject.ValueProvider
    // Two calls return the same instance, so the provider keeps its first value.
    assertSame(single.getValue(), single.getValue())
    val deps = D0.d_2(O1.l_2(), g8.k_2())
    // create builds an object from the two dependencies, in the order given.
    assertEquals(listOf(deps.c, deps.d), (TypedDelegate(0, deps).create() as O1.i).let { listOf(it.a, it.b) })
    // apply runs the function on 1 and returns a Future that holds "x1".
    assertEquals("x1", (TypedDelegate(0, object : q.a_2 { override fun apply_2(input: Any?) = "x$input" }).apply(1) as java.util.concurrent.Future<*>).get())
    val buffer = ByteBuffer.allocate(4)
    val planes = TypedDelegate(0, object : android.media.Image.Plane() { override fun getRowStride() = 8; override fun getPixelStride() = 2; override fun getBuffer() = buffer })
    // The plane's buffer, pixel stride 2 and row stride 8 are passed through unchanged.
    assertEquals(listOf(buffer, 2, 8), listOf(planes.getBuffer(), planes.getPixelStride(), planes.getRowStride()))
    // A store file in the app's files dir, with initial value 0.
    val store = TypedDelegate(0, app.datastore.PersistentStore(java.io.File(RuntimeEnvironment.getApplication().filesDir, "typed"), 0))
    // Each updateData returns the stored result, 0 to 1 and then 1 to 2, and data then emits 2.
    assertEquals(listOf(1, 2), listOf(store.updateData { (it as Int) + 1 }, store.updateData { (it as Int) + 1 }))
    assertEquals(2, store.data.first())
  }
}
