/*
 * Sets Robolectric Build fields, Settings and memory info, then checks the values that
 * DeviceInfoSupplier gives for kinds 0 to 4 on a DeviceModule.
 */
package device.info

import android.app.ActivityManager
import android.app.Application
import android.os.Build
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceInfoSupplierTest {
  @Test fun suppliesEachValue() {
    val context = ReactApplicationContext(RuntimeEnvironment.getApplication())
    val module = DeviceModule(context)
    fun get(kind: Int) = DeviceInfoSupplier(module, kind).invoke()
    // With BASE_OS empty, kind 0 gives "Android".
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "BASE_OS", "")
    assertEquals("Android", get(0))
    Settings.Global.putString(context.contentResolver, "device_name", "Hall phone")
    assertEquals("Hall phone", get(1))
    Settings.Secure.putString(context.contentResolver, "bluetooth_name", "Hall BT")
    // At SDK 31 kind 1 gives the Secure bluetooth_name rather than the Global device_name. The
    // finally block puts SDK_INT back to 35 even when the assertion fails.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 31)
    try { assertEquals("Hall BT", get(1)) } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35) }
    val memory = ActivityManager.MemoryInfo().apply { totalMem = 3L shl 30 }
    shadowOf(context.getSystemService(ActivityManager::class.java)).setMemoryInfo(memory)
    // Kind 2 gives 2015 for both 3 GiB and, at 267, 8 GiB, while kind 3 gives the total memory in
    // bytes: 3 shl 30 = 3,221,225,472.
    assertEquals(2015, get(2))
    assertEquals(3L shl 30, get(3))
    shadowOf(context.getSystemService(ActivityManager::class.java)).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 8L shl 30 })
    assertEquals(2015, get(2))
    assertEquals(Build.MODEL, (get(4) as Map<*, *>)["modelName"])
  }
}
