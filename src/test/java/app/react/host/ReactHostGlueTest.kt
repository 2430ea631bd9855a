package app.react.host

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
  interface AppState { fun update(state: String, count: Int) }

  @Test fun moduleCallsReachTheHostByName() {
    val host = ReactHostImpl(android.app.Application(), object : com.facebook.react.runtime.ReactHostDelegate { override val reactPackages = emptyList<com.facebook.react.ReactPackage>() }, com.facebook.react.fabric.ComponentFactory())
    val module = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppState::class.java), ModuleInvocationHandler(host, AppState::class.java)) as AppState
    module.update("active", 2)
    assertEquals(Triple("AppState", "update", listOf("active", 2)), host.jsCalls.single())
  }

  @Test fun mapSupplierAndDefaultStillCaptureConfig() {
    val map = hashMapOf<Any, Any>(1 to 2)
    assertSame(map, MapSupplier(map, 0).a())
    val linked = LinkedHashMap<Any, Any>()
    assertSame(linked, MapSupplier(linked, 1).a())
    assertThrows(ClassCastException::class.java) { MapSupplier(map, 1).a() }

    val options = CameraConfigs.DEFAULT_CONFIG.options
    assertEquals(4, options[UseCaseOptions.PRIORITY])
    assertEquals(CaptureKind.STILL_CAPTURE, options[UseCaseOptions.CAPTURE_KIND])
    assertEquals(0, options[CaptureConfig.CAPTURE_MODE])
    assertEquals(app.bridge.InputFormat.DEFAULT, options[InputOptions.INPUT_FORMAT])
    assertNull(options[app.dispatch3.OptionKey("other")])
  }
}
