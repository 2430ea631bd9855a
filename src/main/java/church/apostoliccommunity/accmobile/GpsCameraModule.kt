/*
 * Bridges React Native to GpsCameraActivity under the JS name "AccGpsCamera", resolving a promise
 * when the activity returns. open rejects while a launch is outstanding, stores the promise in
 * pending, bumps generation and launches on the UI thread. If close runs before that UI-thread
 * task, generation no longer matches, so the promise resolves without a launch. onActivityResult
 * settles pending only for request code 7041, and invalidate closes the activity and detaches the
 * listener.
 */
package church.apostoliccommunity.accmobile

import android.app.Activity
import android.content.Intent
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class GpsCameraModule(
  private val context: ReactApplicationContext,
) : ReactContextBaseJavaModule(context), ActivityEventListener {
  /**
   * Non-null from a successful open until the activity result, a launch failure or a superseded
   * launch; while set, open rejects with BUSY.
   */
  private var pending: Promise? = null

  // Bumped on every open/close so a stale UI-thread launch can detect it was superseded.
  @Volatile private var generation = 0

  init {
    context.addActivityEventListener(this)
  }

  override fun getName() = "AccGpsCamera"

  @ReactMethod
  fun open(account: String, name: String, avatar: String, language: String, promise: Promise) {
    val activity = context.currentActivity
    if (activity == null) {
      promise.reject("NO_ACTIVITY", "Halaman ACC tidak aktif.")
      return
    }
    if (pending != null) {
      promise.reject("BUSY", "Kamera sedang terbuka.")
      return
    }
    pending = promise
    val current = ++generation

    activity.runOnUiThread {
      // Only close, called directly or through invalidate, bumps generation after this open was
      // scheduled.
      if (current != generation) {
        pending = null
        promise.resolve(null)
        return@runOnUiThread
      }
      try {
        activity.startActivityForResult(
          Intent(activity, GpsCameraActivity::class.java)
            .putExtra("account", account)
            .putExtra("name", name)
            .putExtra("avatar", avatar)
            .putExtra("language", language.takeIf { it in listOf("id", "en", "zh") } ?: "id"),
          7041,
        )
      } catch (e: Exception) { pending = null; promise.reject("CAMERA", e) }
    }
  }

  @ReactMethod
  fun close() {
    generation += 1
    GpsCameraActivity.active?.runOnUiThread { GpsCameraActivity.active?.finish() }
  }

  override fun invalidate() {
    close()
    context.removeActivityEventListener(this)
    pending = null
    super.invalidate()
  }

  override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    // Must match the request code passed to startActivityForResult, or the promise never settles.
    if (requestCode != 7041) return
    pending?.resolve(null)
    pending = null
  }

  override fun onNewIntent(intent: Intent) = Unit
}
