// Stands for an autolinked library package (shrunk) that this project does not carry: it adds no modules.
package m7

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext

class j(val kind: Int) : ReactPackage {
  override fun createNativeModules(context: ReactApplicationContext) = emptyList<com.facebook.react.bridge.NativeModule>()
  override fun createViewManagers(context: ReactApplicationContext) = emptyList<com.facebook.react.uimanager.ViewManager<*, *>>()
}
