package device.info

import android.os.Build
import com.facebook.react.bridge.ReactApplicationContext

// The device-info module's hold on its React context.
open class DeviceModule(private val context: ReactApplicationContext) {
  fun reactContext(): ReactApplicationContext = context
}

// The device's make and build, read from Build.
class DeviceDetails(@JvmField val value: Map<String, Any?>) {
  companion object {
    @JvmStatic fun of(context: ReactApplicationContext) = DeviceDetails(mapOf(
      "brand" to Build.BRAND, "manufacturer" to Build.MANUFACTURER, "modelName" to Build.MODEL,
      "designName" to Build.DEVICE, "productName" to Build.PRODUCT, "osVersion" to Build.VERSION.RELEASE,
      "platformApiLevel" to Build.VERSION.SDK_INT,
    ))
  }
}
