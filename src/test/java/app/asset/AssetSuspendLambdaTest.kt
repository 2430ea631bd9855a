/*
 * Tests, under Robolectric with a plain Application and a temporary folder, a file downloader, a
 * channel flow source, the file-backed PersistentStore and several bodies run by
 * AssetSuspendLambda. Each case builds real inputs, such as files, shared preferences, a bitmap or
 * a completed Job. It then checks the outcome by reading it back: file bytes, stored values,
 * recorded events or call order. PersistentStore is checked for concurrent updates, for reopening
 * the same file, for a failing update and for a corrupt file.
 */
package app.asset

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import app.activityresult.ResultRegistry
import app.datastore.PersistentStore
import app.filesystem.ModuleLifecycle
import app.filesystem.bindings.ModuleReference
import app.http.HttpResponse
import app.http.ResponseBody
import app.imagepicker.BitmapResult
import app.imagepicker.BitmapSaveRequest
import app.imaging.ImageOptions
import app.modules.LauncherSet
import app.modules.ModuleException
import app.preferences.PreferenceKey
import app.securestore.SecureStoreRepository
import app.settings.SettingsStore
import expo.modules.fetch.NativeResponse
import expo.modules.securestore.SecureStoreOptions
import java.io.ByteArrayInputStream
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssetSuspendLambdaTest {
  /**
   * A fresh folder for each test keeps the store, settings and download files of one test from
   * reaching another.
   */
  @get:Rule val tmp = TemporaryFolder()

  @Test fun downloadsTheUrlToTheFile() = runBlocking {
    val src = tmp.newFile("src.bin").apply { writeBytes(byteArrayOf(1, 2, 3)) }
    val dest = File(tmp.root, "dest.bin")
    assertEquals(Uri.fromFile(dest), AssetDownloader().download(src.toURI(), dest))
    assertEquals(listOf<Byte>(1, 2, 3), dest.readBytes().toList())
    // This URI points to a file that is never created, so the download has to fail.
    val missing = File(tmp.root, "none").toURI()
    val e = runCatching { AssetDownloader().download(missing, dest) }.exceptionOrNull()
    assertTrue(e is ModuleException)
    // The message carries the whole URI, so a change to its format breaks this check.
    assertEquals("Unable to download asset from url: $missing", e?.message)
  }

  @Test fun flowsAndTheStoreApplyUpdatesInOrder() = runBlocking {
    assertEquals(listOf(1, 2), ChannelFlowSource({ send(1); send(2) }).toList())
    val file = File(tmp.root, "store")
    val store = PersistentStore(file, 0)
    assertEquals(0, store.data.first())
    (1..20).map { async { store.updateData { (it as Int) + 1 } } }.awaitAll()
    assertEquals(20, store.data.first())
    // A new store on the same file, given no initial value, still reads 20, so the updates reached
    // the file.
    assertEquals(20, PersistentStore(file).data.first())
    val failed = runCatching { store.updateData { error("boom") } }.exceptionOrNull()
    assertEquals("boom", failed?.message)
    file.writeText("not a store")
    // Text that is not in the store's format makes reading fail, not fall back to an empty value.
    assertTrue(runCatching { PersistentStore(file).data.first() }.isFailure)
  }

  @Test fun eachModuleBodyDoesItsCase() = runBlocking {
    val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("secure", 0)
    // The service name from the options ends up under the key "pin" in these preferences.
    AssetSuspendLambda(SecureStoreRepository(prefs), "pin", SecureStoreOptions("svc"), 1).invoke(null)
    assertEquals("svc", prefs.getString("pin", null))

    val http = HttpResponse(ResponseBody(ByteArrayInputStream("body".toByteArray())))
    val response = NativeResponse()
    AssetSuspendLambda(http, response, 2).invoke(null)
    assertEquals("body", String(response.body!!))
    // The events must arrive in this order: completion first, then JS finalization.
    assertEquals(listOf("didComplete", "readyForJSFinalization"), response.events)

    val registry = ResultRegistry()
    val ref = Ref.ObjectRef<Any?>()
    AssetSuspendLambda(null, ref, ModuleReference(null), 3).invoke(registry)
    val launchers = LauncherSet()
    AssetSuspendLambda(7, launchers).invoke(registry)
    // Both calls share one registry, and the expected values follow call order: 0 for the ref,
    // then 1, 2, 3 for the launchers.
    assertEquals(listOf(0, 1, 2, 3), listOf(ref.element, launchers.firstLauncher, launchers.secondLauncher, launchers.thirdLauncher))

    val settings = SettingsStore(PersistentStore(File(tmp.root, "settings")))
    AssetSuspendLambda(settings, PreferenceKey("last"), 5L, 4).invoke(null)
    assertEquals(mapOf("last" to 5L), settings.store.data.first())
    // Passing null removes the key, so the map is left empty and no null entry is stored.
    AssetSuspendLambda(settings, PreferenceKey("last"), null, 4).invoke(null)
    assertEquals(emptyMap<String, Any?>(), settings.store.data.first())

    val results = mutableListOf<BitmapResult>()
    val request = BitmapSaveRequest("shot", Bitmap.CompressFormat.PNG, 100, tmp.root) { results += it }
    AssetSuspendLambda(request, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), ImageOptions(7), 8).invoke(null)
    // The code 7 set in ImageOptions comes back unchanged in the one result delivered.
    assertEquals(7, results.single().code)
    assertTrue(File(results.single().uri!!.path!!).length() > 0)

    val order = mutableListOf<String>()
    // The Job is already complete before the lambda runs.
    val job = Job().apply { complete() }
    val lifecycle = ModuleLifecycle("host", { order += "owner" }, job)
    lifecycle.listeners += app.filesystem.HostListener { order += "listener $it" }
    AssetSuspendLambda(9, lifecycle).invoke(null)
    // Listeners get the host name before the owner callback runs, and the list is emptied
    // afterwards.
    assertEquals(listOf("listener host", "owner"), order)
    assertTrue(lifecycle.listeners.isEmpty())
  }
}
