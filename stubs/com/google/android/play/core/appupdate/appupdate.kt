// Stands for Google Play's in-app update service: it reports no update until a test sets [AppUpdateManager.Store].
package com.google.android.play.core.appupdate

import android.app.Activity
import android.content.Context
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import i6.Task

class AppUpdateInfo(
  private val availability: Int, private val allowed: Set<Int>, private val versionCode: Int,
  private val status: Int, private val downloaded: Long, private val total: Long,
) {
  fun updateAvailability() = availability
  fun isUpdateTypeAllowed(type: Int) = type in allowed
  fun availableVersionCode() = versionCode
  fun installStatus() = status
  fun bytesDownloaded() = downloaded
  fun totalBytesToDownload() = total
}

class AppUpdateOptions private constructor(val type: Int) {
  class Builder(private val type: Int) { fun build() = AppUpdateOptions(type) }
  companion object { @JvmStatic fun newBuilder(type: Int) = Builder(type) }
}

class AppUpdateManager internal constructor() {
  /** The store's state; [failing] names the calls that fail ("appUpdateInfo", "startUpdateFlow", "completeUpdate"). */
  object Store {
    var availability = UpdateAvailability.UPDATE_NOT_AVAILABLE
    var allowed = emptySet<Int>()
    var versionCode = 0
    var status = InstallStatus.UNKNOWN
    var downloaded = 0L
    var total = 0L
    var flowResult = Activity.RESULT_CANCELED
    val failing = mutableSetOf<String>()
    fun reset() { availability = UpdateAvailability.UPDATE_NOT_AVAILABLE; allowed = emptySet(); versionCode = 0; status = InstallStatus.UNKNOWN; downloaded = 0; total = 0; flowResult = Activity.RESULT_CANCELED; failing.clear() }
  }

  private fun <T> task(call: String, result: () -> T) = if (call in Store.failing) Task<T>(null, Exception("$call failed")) else Task(result())

  val appUpdateInfo get() = task("appUpdateInfo") { with(Store) { AppUpdateInfo(availability, allowed, versionCode, status, downloaded, total) } }

  /** The user's answer is [Store.flowResult]; an accepted update starts to download. */
  fun startUpdateFlow(info: AppUpdateInfo, activity: Activity, options: AppUpdateOptions) = task("startUpdateFlow") {
    // The info, activity and options are ignored, and no update screen is shown. The user's answer
    // is read from Store, and an OK answer only marks the install as pending; Play would instead
    // launch its update flow for the requested type.
    if (Store.flowResult == Activity.RESULT_OK) Store.status = InstallStatus.PENDING
    Store.flowResult
  }

  /** Installs the downloaded update: afterwards none is available. */
  fun completeUpdate() = task<Void?>("completeUpdate") {
    // Only Store's fields change, so the next appUpdateInfo reports INSTALLED and no update.
    // Play's completeUpdate installs the downloaded update and restarts the app.
    Store.status = InstallStatus.INSTALLED; Store.availability = UpdateAvailability.UPDATE_NOT_AVAILABLE; null
  }
}

object AppUpdateManagerFactory {
  @JvmStatic fun create(context: Context) = AppUpdateManager()
}
