/*
 * Covers glue between app code and the React host. A proxy handler turns interface calls into
 * named JS module calls. BackgroundTask variants reload the host, reverse-geocode a location,
 * start a messaging service and clear a cached image entry. A MapSupplier returns its map as the
 * requested map kind, and a default still-capture configuration is checked. Fakes and Robolectric
 * shadows provide the platform pieces, so each result can be checked directly.
 */
package app.react.host

import app.imaging.Adapter
import app.bridge.CameraConfigs
import app.dispatch3.CaptureConfig
import app.dispatch3.CaptureKind
import app.dispatch3.InputOptions
import app.dispatch3.UseCaseOptions
import com.facebook.react.runtime.ReactHostImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReactHostGlueTest {
  /**
   * The interface's simple name becomes the module name in the recorded calls.
   */
  interface AppState { fun update(state: String, count: Int); fun refresh() }

  @Test fun moduleCallsReachTheHostByName() {
    val host = ReactHostImpl(android.app.Application(), object : com.facebook.react.runtime.ReactHostDelegate { override val reactPackages = emptyList<com.facebook.react.ReactPackage>() }, com.facebook.react.fabric.ComponentFactory())
    // The dynamic proxy routes every interface call to ModuleInvocationHandler, which is expected
    // to pass the module name, method name and argument list to the host.
    val module = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppState::class.java), ModuleInvocationHandler(host, AppState::class.java)) as AppState
    module.update("active", 2)
    module.refresh()
    // A method with no parameters is recorded with an empty list, not null.
    assertEquals(listOf(Triple("AppState", "update", listOf("active", 2)), Triple("AppState", "refresh", emptyList<Any?>())), host.jsCalls)
  }

  @Test fun backgroundTasks() {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    val host = ReactHostImpl(app, object : com.facebook.react.runtime.ReactHostDelegate { override val reactPackages = emptyList<com.facebook.react.ReactPackage>() }, com.facebook.react.fabric.ComponentFactory())
    val destroy = H4.g_2()
    // The unfinished destroy task is installed before reloading, so the reload returns a task that
    // has not completed and logs that it is waiting.
    host.y = destroy
    val reload = BackgroundTask(host, 0, "dev menu").call() as H4.g_2
    assertEquals(false, reload.b)
    // Completing the destroy lets the reload go on and finish with the host's current context.
    destroy.j(null)
    assertSame(host.currentReactContext, reload.d)
    assertEquals("reload(): Waiting for destroy to finish, before reloading React Native.", host.n.lines.first())

    val fix = android.location.Location("gps").apply { latitude = -6.9; longitude = 107.6 }
    val geocoder = android.location.Geocoder(app)
    // The shadow geocoder returns one prepared address, which the task must pass back as its
    // result list.
    org.robolectric.Shadows.shadowOf(geocoder).setFromLocation(listOf(android.location.Address(java.util.Locale.ROOT).apply { locality = "Bandung" }))
    assertEquals("Bandung", (BackgroundTask(geocoder, 1, fix).call() as List<android.location.Address>).single().locality)

    val event = android.content.Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
    val info = android.content.pm.ResolveInfo().apply { serviceInfo = android.content.pm.ServiceInfo().apply { packageName = app.packageName; name = ".Messaging" } }
    // Registering a service for the messaging action lets the intent resolve to this package's
    // service.
    org.robolectric.Shadows.shadowOf(app.packageManager).addResolveInfoForIntent(event, info)
    // A successful start returns -1 and starts the resolved service class.
    assertEquals(-1, BackgroundTask(app, 2, android.content.Intent("x")).call())
    assertEquals(app.packageName + ".Messaging", org.robolectric.Shadows.shadowOf(app).nextStartedService.component!!.className)
    // Each failing start maps to its own code: a null component gives 404, SecurityException gives
    // 401 and IllegalStateException gives 402.
    for ((start, code) in listOf<Pair<() -> android.content.ComponentName?, Int>>({ null } to 404, { throw SecurityException() } to 401, { throw IllegalStateException() } to 402)) {
      val context = object : android.content.ContextWrapper(app) { override fun startService(service: android.content.Intent) = start() }
      assertEquals(code, BackgroundTask(context, 2, android.content.Intent("x")).call())
    }

    val key = o2.e_2("https://a.test/1.jpg")
    val storage = p2.g_2()
    // The single id returned for the key is seeded into both storage collections, so the clear has
    // something to remove.
    val id = J6.c_2.n(key).single()
    storage.g.add(id); storage.d[id] = 1
    val staged = hashMapOf<Any?, Any?>(key to t3.i(null))
    val cache = m3.b_2(storage, Adapter(0, staged))
    // Clearing the key returns null and empties both storage collections and the staged map.
    assertNull(BackgroundTask(cache, 3, key).call())
    assertEquals(listOf(0, 0, 0), listOf(storage.g.size, storage.d.size, staged.size))
  }

  @Test fun mapSupplierAndDefaultStillCaptureConfig() {
    val map = hashMapOf<Any, Any>(1 to 2)
    // Variant 0 returns the map as it is, while variant 1 needs a LinkedHashMap, so passing a
    // plain HashMap fails with ClassCastException.
    assertSame(map, MapSupplier(map, 0).a())
    val linked = LinkedHashMap<Any, Any>()
    assertSame(linked, MapSupplier(linked, 1).a())
    assertThrows(ClassCastException::class.java) { MapSupplier(map, 1).a() }

    val options = CameraConfigs.DEFAULT_CONFIG.options
    // The default config sets priority 4, the still-capture kind, capture mode 0 and the default
    // input format, and has no value for an unknown key.
    assertEquals(4, options[UseCaseOptions.PRIORITY])
    assertEquals(CaptureKind.STILL_CAPTURE, options[UseCaseOptions.CAPTURE_KIND])
    assertEquals(0, options[CaptureConfig.CAPTURE_MODE])
    assertEquals(app.bridge.InputFormat.DEFAULT, options[InputOptions.INPUT_FORMAT])
    assertNull(options[app.dispatch3.OptionKey("other")])
  }
}
