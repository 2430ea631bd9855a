package app.delegate

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import expo.modules.imagemanipulator.FlipType
import java.lang.reflect.InvocationHandler
import java.nio.ByteBuffer
import java.util.concurrent.Callable
import kotlin.reflect.jvm.internal.impl.name.Name
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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
    val reader = TypedDelegate(ByteBuffer.wrap(byteArrayOf(0x12, 0x34, -1, 7, 8, 9)))
    assertEquals(4660, reader.h())
    assertEquals(255, reader.o().toInt())
    assertEquals(2, reader.skip(2))
    assertEquals(1, reader.n(ByteArray(4), 4))
    assertEquals(-1, reader.n(ByteArray(4), 4))
    assertEquals(0, reader.skip(5))
    assertThrows(V1.g_2::class.java) { reader.o() }
  }

  @Test fun horizontalFlipMirrorsPixels() {
    val bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888).apply { setPixel(0, 0, Color.RED); setPixel(1, 0, Color.BLUE) }
    val flipped = TypedDelegate(FlipType.HORIZONTAL).e(bitmap)
    assertEquals(Color.BLUE, flipped.getPixel(0, 0))
    assertEquals(Color.RED, flipped.getPixel(1, 0))
  }

  @Test fun completesOnce() {
    val task = TypedDelegate(0)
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
    val view = object : o7.g_2(RuntimeEnvironment.getApplication()) { override fun c(message: String, origin: String) { received.add("$message@$origin") } }
    val delegate = TypedDelegate(4, a3.c_2(view))
    assertArrayEquals(arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"), delegate.getSupportedFeatures())
    fun handler(vararg answers: Pair<String, Any?>) = InvocationHandler { _, m, args ->
      if (m.name == "getOrCreatePeer") (args[0] as Callable<*>).call() else answers.toMap()[m.name]
    }
    val payload = handler("getType" to 0, "getAsString" to "hello")
    val message = handler("getPorts" to arrayOf(handler()), "getMessagePayload" to payload)
    delegate.onPostMessage(view, message, Uri.parse("https://a.test"), true, handler())
    assertEquals(listOf("hello@https://a.test"), received)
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
}
