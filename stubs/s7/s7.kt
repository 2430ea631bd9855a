// Stands for Expo's React host glue (shrunk): its package, host delegate and instance listener.
package s7

import android.content.Context
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.runtime.ReactHostDelegate
import java.lang.ref.WeakReference

/** The Expo modules package; no Expo module is linked here, so it adds none. */
class a_2 : ReactPackage {
  override fun createNativeModules(context: ReactApplicationContext) = emptyList<com.facebook.react.bridge.NativeModule>()
  override fun createViewManagers(context: ReactApplicationContext) = emptyList<com.facebook.react.uimanager.ViewManager<*, *>>()
}

class d_2(
  val context: WeakReference<Context>,
  override val reactPackages: List<ReactPackage>,
  val jsMainModulePath: String,
  val bundleAssetName: String,
  val hostHandlers: List<ReactInstanceEventListener>,
) : ReactHostDelegate

class e_2(private val handlers: List<ReactInstanceEventListener>) : ReactInstanceEventListener {
  override fun onReactContextInitialized(context: ReactContext) = handlers.forEach { it.onReactContextInitialized(context) }
}
