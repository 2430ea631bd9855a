package app.imaging

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.facebook.react.devsupport.inspector.InspectorNetworkRequestListener
import com.facebook.react.runtime.ReactInstance
import expo.modules.filesystem.FileSystemFile
import expo.modules.imagemanipulator.CropRect
import expo.modules.kotlin.AppContext
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdapterTest {
  private inline fun <reified T : Throwable> thrown(noinline block: () -> Unit): T = org.junit.Assert.assertThrows(T::class.java, block)

  @Test fun digestWriterAndStreamCopy() {
    val digest = MessageDigest.getInstance("SHA-256")
    Adapter(25).n("k".toByteArray(), 1, digest)
    assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(byteArrayOf('k'.code.toByte(), 0, 0, 0, 1)), digest.digest())
    val pool = P1.f_2()
    val file = File(RuntimeEnvironment.getApplication().cacheDir, "copy")
    assertTrue(Adapter(0, pool).g("data".byteInputStream(), file, M1.i()))
    assertEquals("data", file.readText())
    assertEquals(false, Adapter(0, pool).g("data".byteInputStream(), File(file, "not-a-dir"), M1.i()))
  }

  @Test fun stagingAreaClonesRemovesAndCloses() {
    val area = Adapter(0, HashMap<Any, Any>())
    val key = o2.e_2("k")
    val staged = t3.i(x2.b_2.of("buffer"))
    @Suppress("UNCHECKED_CAST") (area.target as HashMap<Any, Any>)[key] = staged
    val copy = area.getCached(key)!!
    assertTrue(copy !== staged && copy.x!!.u() == "buffer" && staged.x!!.refs() == 2)
    area.put(key, copy)
    assertTrue(!t3.i.L(staged) && area.getCached(key) == null)
    val other = t3.i(x2.b_2.of("b2"))
    (area.target as HashMap<Any, Any>)[key] = other
    area.removeAndClose(key)
    assertTrue(!t3.i.L(other) && (area.target as HashMap<*, *>).isEmpty())
    val last = t3.i(x2.b_2.of("b3"))
    (area.target as HashMap<Any, Any>)[o2.e_2("l")] = last
    area.closeAll()
    assertTrue(!t3.i.L(last) && (area.target as HashMap<*, *>).isEmpty())
  }

  @Test fun cropTakesThePartInsideTheBitmap() {
    val bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).apply { setPixel(10, 5, Color.RED) }
    val part = Adapter(CropRect(10.9, 5.0, 20.0, 10.0)).e(bitmap)
    assertEquals(listOf(20, 10, Color.RED), listOf(part.width, part.height, part.getPixel(0, 0)))
  }

  @Test fun filePickerContractBuildsIntentsAndMapsResults() {
    val app = RuntimeEnvironment.getApplication()
    val picker = Adapter(0, r8.a_2(AppContext(app)))
    val context = h.i()
    val file = picker.k(context, P7.j(null, listOf("image/png", "text/plain"), true, P7.a0_2.FILE))
    assertEquals(Intent.ACTION_OPEN_DOCUMENT to "image/png", file.action to file.type)
    assertTrue(file.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
    assertArrayEquals(arrayOf("image/png", "text/plain"), file.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))
    assertEquals("*/*", picker.k(context, P7.j(null, emptyList(), false, P7.a0_2.FILE)).type)
    assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.k(context, P7.j(null, emptyList(), false, P7.a0_2.DIRECTORY)).action)
    val input = P7.j(null, emptyList(), false, P7.a0_2.FILE)
    assertSame(P7.k_2.a, picker.l(input, Activity.RESULT_CANCELED, Intent()))
    val uri = Uri.parse("content://docs/1")
    val picked = picker.l(input, Activity.RESULT_OK, Intent().setData(uri)) as P7.l_2
    assertEquals(uri, (picked.paths.single() as FileSystemFile).uri)
  }

  @Test fun inspectorCallbackAndBundleLoader() {
    val events = ArrayList<Any?>()
    val listener = object : InspectorNetworkRequestListener {
      override fun onHeaders(status: Int, headers: Map<String, String?>) { events.add(status to headers) }
      override fun onData(data: String) { events.add(data) }
      override fun onCompletion() { events.add("done") }
      override fun onError(message: String?) { events.add("error $message") }
    }
    val call = object : Ua.i() { override fun cancel() { k0 = true } }
    val headers = Qa.u_2(listOf("Content-Type" to "a", "content-type" to "b", "X" to "1"))
    Adapter(0, listener).Q(call, Qa.I_2(200, Qa.K_2("hello".byteInputStream()), headers))
    Adapter(0, listener).R(call, IOException("boom"))
    call.cancel()
    Adapter(0, listener).R(call, IOException("quiet"))
    assertEquals(listOf(200 to mapOf("Content-Type" to "b", "X" to "1"), "hello", "done", "error boom"), events)

    val instance = ReactInstance(ReactInstance.ViewManagers(emptySet()))
    Adapter(0, instance).loadScriptFromFile("main.jsbundle", "file:///main.jsbundle", false)
    Adapter(0, instance).setSourceURLs("device", "remote")
    assertEquals("device" to listOf("main.jsbundle"), instance.a.y.get() to instance.loaded)
  }

  @Test fun featureListResolutionPrefersEarlierCandidates() {
    class Feature(val ok: Boolean, val name: String) : C.a_2() {
      override fun b(request: B.V_2, cameraInfo: H.E_2) = ok
      override fun toString() = name
    }
    val base = Feature(true, "base")
    val hdr = Feature(true, "hdr")
    val fps = Feature(false, "fps")
    val camera = object : H.E_2 { override fun supportsGroup(group: D.c_2) = group.features.size < 3 }
    val result = Adapter(0, camera).resolveFeatureListByPriority(B.V_2(setOf(base), emptyList()), arrayListOf(hdr, fps), 0, emptyList<Any>())
    assertEquals(setOf(base, hdr), (result as F.a_2).group.features)
    val none = Adapter(0, object : H.E_2 { override fun supportsGroup(group: D.c_2) = false })
    assertSame(F.b_2.a, none.resolveFeatureListByPriority(B.V_2(setOf(base), emptyList()), arrayListOf(hdr), 0, emptyList<Any>()))
  }

  @Test fun stateCacheTaskErrorAndLatch() {
    val cache = Adapter(23)
    assertSame(U0.V_2.b, cache.getState())
    listOf(3, 2, 5).forEach { cache.updateState(U0.c_2(it, it)) }
    assertEquals(5, cache.getState().a)
    val final = U0.K_2(IllegalStateException())
    cache.updateState(final)
    cache.updateState(U0.c_2(9, 9))
    assertSame(final, cache.getState())

    val task = Adapter(0)
    val error = IOException("e")
    task.setError(error)
    assertSame(error, (task.target as H1.f_2).e)
    val latch = CountDownLatch(1)
    Adapter(0, latch).onComplete(i6.h_2(null))
    assertEquals(0L, latch.count)
  }

  @Test fun errorPaths() {
    val bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
    assertEquals(20, thrown<P7.c0_2> { Adapter(CropRect(0.0, 0.0, 60.0, 10.0)).e(bitmap) }.kind)
    assertEquals(20, thrown<P7.c0_2> { Adapter(CropRect(40.0, 0.0, 20.0, 10.0)).e(bitmap) }.kind)
    val task = Adapter(0).apply { setError(IOException()) }
    assertEquals("Cannot set the error on a completed task.", thrown<IllegalStateException> { task.setError(IOException()) }.message)
    val area = Adapter(0, HashMap<Any, Any>())
    val closed = t3.i(x2.b_2.of("b")).apply { close() }
    (area.target as HashMap<Any, Any>)[o2.e_2("k")] = closed
    assertNull(area.getCached(o2.e_2("k")))
    assertTrue((area.target as HashMap<*, *>).isEmpty())
    thrown<IllegalArgumentException> { area.put(o2.e_2("k"), closed) }
  }

  @Test fun contentInfoBuilderKeepsClipSourceFlagsLinkAndExtras() {
    val clip = android.content.ClipData.newPlainText("label", "text")
    val builder = Adapter(clip, android.view.ContentInfo.SOURCE_CLIPBOARD)
    builder.d(android.view.ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT)
    builder.b(Uri.parse("https://example.com"))
    builder.setExtras(android.os.Bundle().apply { putString("k", "v") })
    val info = builder.build().compat.info
    assertSame(clip, info.clip)
    assertEquals(android.view.ContentInfo.SOURCE_CLIPBOARD, info.source)
    assertEquals(android.view.ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.flags)
    assertEquals(Uri.parse("https://example.com"), info.linkUri)
    assertEquals("v", info.extras!!.getString("k"))
  }
}
