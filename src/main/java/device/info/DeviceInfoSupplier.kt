/*
 * Supplies one device value, chosen by kind, each time it is invoked. Kind 0 gives the base OS
 * name, 1 the device name, 2 the value held in G2.b_2.a, filled on first use, and 3 the total
 * memory. Any other kind, negatives included, returns DeviceDetails.of(...).value.
 */
package device.info

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.facebook.react.bridge.ReactApplicationContext

class DeviceInfoSupplier(@JvmField val module: DeviceModule, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // An empty BASE_OS string yields "Android" instead.
            0 -> Build.VERSION.BASE_OS.takeIf { it.isNotEmpty() } ?: "Android"
            // Up to Android 12 (S) the name is read from the secure "bluetooth_name" setting, and
            // later releases read Settings.Global.DEVICE_NAME.
            1 -> if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
                Settings.Secure.getString(module.reactContext().contentResolver, "bluetooth_name")
            } else {
                Settings.Global.getString(module.reactContext().contentResolver, Settings.Global.DEVICE_NAME)
            }
            2 -> {
                val context: ReactApplicationContext = module.reactContext()
                // Computed once and cached, using double-checked locking on the class
                if (G2.b_2.a == null) {
                    synchronized(G2.b_2::class.java) {
                        // The check is repeated under the lock so that a thread which waited while
                        // another filled the cache does not compute it again.
                        if (G2.b_2.a == null) {
                            G2.b_2.a = G2.b_2.a(context)
                        }
                    }
                }
                G2.b_2.a
            }
            3 -> {
                val info = ActivityManager.MemoryInfo()
                val systemService = module.reactContext().getSystemService(Context.ACTIVITY_SERVICE)
                (systemService as ActivityManager).getMemoryInfo(info)
                // totalMem is in bytes and is returned boxed as a Long.
                info.totalMem
            }
            else -> DeviceDetails.of(module.reactContext()).value
        }
    }
}
