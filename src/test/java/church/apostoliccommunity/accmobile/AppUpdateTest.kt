/*
 * Exercises AppUpdateModule's check, start and complete calls against the Play update Store, whose
 * fields set availability, allowed update types, install status, byte counts and the flow result,
 * and whose failing set names calls that should throw. Each test resets Store, launches
 * MainActivity and fetches the module. fromPlay() records the Play Store as installer; without it,
 * check reports unsupported, and start and complete reject with NOT_PLAY.
 */
package church.apostoliccommunity.accmobile

import android.app.Activity
import com.facebook.react.bridge.Promise
import com.google.android.play.core.appupdate.AppUpdateManager.Store
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
  private val app = RuntimeEnvironment.getApplication()
  private lateinit var module: AppUpdateModule

  @Before fun setUp() {
    // Store keeps its values between tests, so it must be reset before the activity launches.
    Store.reset()
    launch()
    module = reactContext.module("AccAppUpdate")
  }

  private fun fromPlay() = shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
  private fun call(method: (Promise) -> Unit) = Promise().also(method)
  /**
   * Makes an update available with flexible as the only allowed type.
   */
  private fun available() { Store.availability = UpdateAvailability.UPDATE_AVAILABLE; Store.allowed = setOf(AppUpdateType.FLEXIBLE) }

  @Test fun checksStoreWhenInstalledFromPlay() {
    assertEquals(mapOf("supported" to false), call(module::check).value)
    fromPlay()
    available(); Store.versionCode = 42; Store.status = InstallStatus.DOWNLOADING; Store.downloaded = 5; Store.total = 9
    // Byte counts come back as doubles while the version code stays an integer.
    assertEquals(mapOf("supported" to true, "available" to true, "flexibleAllowed" to true, "availableVersionCode" to 42,
      "installStatus" to InstallStatus.DOWNLOADING, "bytesDownloaded" to 5.0, "totalBytes" to 9.0), call(module::check).value)
    // Naming appUpdateInfo in failing makes the info fetch throw, which check turns into
    // UPDATE_CHECK.
    Store.failing += "appUpdateInfo"
    call(module::check).assertRejected("UPDATE_CHECK")
  }

  @Test fun startsFlexibleFlowOnUiThread() {
    fromPlay()
    assertEquals("unavailable", call(module::start).value)
    available(); Store.flowResult = Activity.RESULT_OK
    val accepted = Promise()
    // Called off the main thread, start posts the flow to the main looper, so the promise stays
    // pending and a second call meets UPDATE_BUSY until the looper runs.
    thread { module.start(accepted) }.join()
    call(module::start).assertRejected("UPDATE_BUSY")
    ShadowLooper.idleMainLooper()
    assertEquals("accepted", accepted.value)
    // Later starts resolve with a word for the current install status; with status UNKNOWN and a
    // cancelled flow the result is "cancelled".
    assertEquals("downloading", call(module::start).value)
    Store.status = InstallStatus.DOWNLOADED
    assertEquals("downloaded", call(module::start).value)
    Store.status = InstallStatus.UNKNOWN; Store.flowResult = Activity.RESULT_CANCELED
    assertEquals("cancelled", call(module::start).value)
  }

  @Test fun startRejectsAndClearsStarting() {
    call(module::start).assertRejected("NOT_PLAY")
    fromPlay(); available()
    // Each rejection must clear the busy flag, since the next call gets its own code rather than
    // UPDATE_BUSY; the info fetch runs before the flow, so adding an appUpdateInfo failure turns
    // UPDATE_START into UPDATE_CHECK.
    Store.failing += "startUpdateFlow"
    call(module::start).assertRejected("UPDATE_START")
    Store.failing += "appUpdateInfo"
    call(module::start).assertRejected("UPDATE_CHECK")
    // Destroying a freshly launched activity leaves none current; NO_ACTIVITY wins even though
    // both store calls are still set to fail, so the activity is checked first.
    launch().pause().stop().destroy()
    call(module::start).assertRejected("NO_ACTIVITY")
  }

  @Test fun completesDownloadedUpdate() {
    call(module::complete).assertRejected("NOT_PLAY")
    fromPlay()
    // Without a downloaded update, complete refuses before trying to install.
    call(module::complete).assertRejected("UPDATE_NOT_READY")
    Store.status = InstallStatus.DOWNLOADED
    Store.failing += "completeUpdate"
    call(module::complete).assertRejected("UPDATE_INSTALL")
    Store.failing.clear()
    val done = call(module::complete)
    // A successful complete resolves with null and moves Store to INSTALLED.
    assertEquals(true to null, done.settled to done.value)
    assertEquals(InstallStatus.INSTALLED, Store.status)
    Store.failing += "appUpdateInfo"
    call(module::complete).assertRejected("UPDATE_CHECK")
  }
}
