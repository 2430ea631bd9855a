// Stands for React Native's application, host, package and activity types (shrunk names).
package G3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.facebook.react.ReactHost

typealias r_2 = com.facebook.react.ReactPackage

class q_2

interface k_2 {
  val reactHost: ReactHost
  val reactNativeHost: q_2
}

/** The React activity: it hands its lifecycle and results to the application's host through its delegate. */
open class f_2 : Activity() {
  private val delegate by lazy { createReactActivityDelegate() }
  private val host get() = delegate.reactHost

  open fun createReactActivityDelegate() = i(this, null)

  override fun onCreate(savedInstanceState: Bundle?) { super.onCreate(savedInstanceState); delegate.onCreate() }
  override fun onResume() { super.onResume(); host.onHostResume(this) }
  override fun onPause() { host.onHostPause(this); super.onPause() }
  override fun onDestroy() { host.onHostDestroy(this); super.onDestroy() }
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    host.onActivityResult(this, requestCode, resultCode, data)
  }
  @Deprecated("") override fun onBackPressed() = a()
  open fun a() = super.onBackPressed()
}

/** The activity delegate: with a component name it starts the host; the root view stays empty without JavaScript. */
open class i(val activity: Activity, val mainComponentName: String?) {
  val reactHost get() = (activity.application as k_2).reactHost
  open fun isFabricEnabled() = false
  open fun onCreate() {
    if (mainComponentName == null) return
    reactHost.start()
    activity.setContentView(android.widget.FrameLayout(activity))
  }
}
