/*
 * Checks that ServiceFactory, invoked as a function, returns a different kind of object for each
 * integer selector. The kinds are key-name maps, SecureRandom instances, a coroutine scope, a
 * worker Handler, a splitting Pattern, empty collections and a map of view-manager specs. Each
 * test builds a fresh factory and casts the result to the type that selector should produce, so a
 * wrong selector fails on the cast or the assertion.
 */
package app.bootstrap

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import com.facebook.react.bridge.ModuleSpec
import com.facebook.react.views.debuggingoverlay.DebuggingOverlayManager
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServiceFactoryTest {
  @Test fun keyNames() {
    val codes = ServiceFactory(5)() as Map<*, *>
    assertEquals("KeyA", codes[KeyEvent.KEYCODE_A])
    // The D-pad center key is named "Enter", the same as the keyboard key.
    assertEquals("Enter", codes[KeyEvent.KEYCODE_DPAD_CENTER])
    val keys = ServiceFactory(6)() as Map<*, *>
    // Letter A is absent from this map and yields null. The right Shift key collapses to plain
    // "Shift".
    assertEquals(listOf(" ", "Shift", "Enter", null), listOf(KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_SHIFT_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_A).map { keys[it] })
  }

  @Test fun factoryValues() {
    // Both selectors produce a SecureRandom, and assertNotSame shows they are separate instances.
    assertNotSame(ServiceFactory(3)() as java.security.SecureRandom, ServiceFactory(4)() as java.security.SecureRandom)
    var ran = false
    (ServiceFactory(17)() as kotlinx.coroutines.CoroutineScope).launch { ran = true }
    // The launched block has run only after the main looper is drained, so the scope dispatches
    // onto the main thread instead of running the block at launch.
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
    assertTrue(ran)
    // The selected Int must be at least 65536.
    assertTrue((ServiceFactory(10)() as Int) in 65536..Int.MAX_VALUE)
    // The pattern treats a hyphen, a slash and a space alike, so "a-b/c d" splits into four parts.
    assertEquals(listOf("a", "b", "c", "d"), (ServiceFactory(14)() as Pattern).split("a-b/c d").toList())
    assertEquals(emptyMap<Any, Any>(), ServiceFactory(config.Settings(), config.Options())())
    assertEquals(emptyMap<Any, Any>(), ServiceFactory(18)())
    val worker = ServiceFactory(7)() as Handler
    // The Handler runs on its own looper, not the main one.
    assertNotSame(Looper.getMainLooper(), worker.looper)
    // Quitting the worker looper ends the thread it serves, so the test leaves no thread running.
    worker.looper.quit()
    assertNull(ServiceFactory(11)())
    assertEquals(emptyList<Any>(), ServiceFactory(16)())
    assertTrue(((ServiceFactory(2)() as Map<*, *>)["DebuggingOverlay"] as ModuleSpec).provider.get() is DebuggingOverlayManager)
    // Selectors 0 and 19 are rejected with IllegalStateException.
    assertThrows(IllegalStateException::class.java) { ServiceFactory(0)() }
    assertThrows(IllegalStateException::class.java) { ServiceFactory(19)() }
  }
}
