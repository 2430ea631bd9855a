// Stands for an autolinked library package (shrunk) that this project does not carry: it adds no modules.
package I4

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext

class a_2 : ReactPackage {
  override fun createNativeModules(context: ReactApplicationContext) = emptyList<com.facebook.react.bridge.NativeModule>()
  override fun createViewManagers(context: ReactApplicationContext) = emptyList<com.facebook.react.uimanager.ViewManager<*, *>>()
}
