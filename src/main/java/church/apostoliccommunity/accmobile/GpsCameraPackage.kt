/*
 * Registers the camera, check-in location, app update and calendar native modules with React
 * Native, and supplies no view managers.
 */
package church.apostoliccommunity.accmobile

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class GpsCameraPackage : ReactPackage {
  override fun createNativeModules(context: ReactApplicationContext): List<NativeModule> =
    listOf(
      GpsCameraModule(context),
      CheckinLocationModule(context),
      AppUpdateModule(context),
      CalendarModule(context),
    )

  override fun createViewManagers(context: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
