/*
 * Exposes Google Play in-app updates to React Native. check reports the update state as a map,
 * start launches a flexible update flow, and complete installs an update whose download has
 * finished. Each method first confirms that the Play Store installed the app, then requests
 * AppUpdateInfo from the Play AppUpdateManager and settles the JS promise from that task's
 * listeners. The listeners are wrapped in DispatchAdapter and AppUpdateFunction objects carrying
 * this module and the promise, and the companion's static functions hold the branching logic. The
 * starting flag lets only one start run at a time, and the companion's outcome handlers clear it
 * before they settle the promise.
 */
package church.apostoliccommunity.accmobile

import android.app.Activity
import android.os.Build
import app.dispatch2.DispatchAdapter
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/** A Play task's success listener (in a DispatchAdapter): the module's statics with the module and promise they settle. */
typealias UpdateContext = AppUpdateFunction

class AppUpdateModule(private val context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
  /**
   * Created on first use, so a module whose methods are never called never builds an
   * AppUpdateManager.
   */
  private val manager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(context) }
  @Volatile private var starting = false

  /**
   * JS reaches this module as NativeModules.AccAppUpdate.
   */
  override fun getName(): String = "AccAppUpdate"

  @ReactMethod fun start(promise: Promise) {
    // Checked first, so a missing activity rejects before the installer and busy checks run.
    val activity: Activity = context.currentActivity ?: return promise.reject("NO_ACTIVITY", "Buka kembali halaman aplikasi.")
    if (!installedFromPlay()) return promise.reject("NOT_PLAY", "Pembaruan dalam aplikasi memerlukan pemasangan melalui Google Play.")
    // Rejects a second start while one is still being handled, until a handler resets starting.
    if (starting) return promise.reject("UPDATE_BUSY", "Permintaan pembaruan sedang diproses.")
    starting = true
    // The success result is handed to an AppUpdateFunction that carries this module and promise,
    // and failures go to AppUpdateFailureCallback with the same pair.
    manager.appUpdateInfo.addOnSuccessListener(DispatchAdapter(24, AppUpdateFunction(0, this, promise))::onSuccess).addOnFailureListener(AppUpdateFailureCallback(1, this, promise))
  }

  @ReactMethod fun check(promise: Promise) {
    // Installs from other sources get a map holding only supported=false instead of a rejection.
    if (!installedFromPlay()) return promise.resolve(Arguments.createMap().apply {
      putBoolean("supported", false)
    })
    // checkForUpdateCbs is the companion function that resolves such a promise with
    // snapshot(info).
    manager.appUpdateInfo.addOnSuccessListener(DispatchAdapter(22, AppUpdateFunction(1, this, promise))::onSuccess).addOnFailureListener(AppUpdateFailureHandler(promise, 1))
  }

  @ReactMethod fun complete(promise: Promise) {
    if (!installedFromPlay()) return promise.reject("NOT_PLAY", "Gunakan Google Play untuk pembaruan aplikasi.")
    // Reads AppUpdateInfo again because completeUpdate only applies once the flexible download has
    // reached DOWNLOADED.
    manager.appUpdateInfo.addOnSuccessListener {
      // For example, an installStatus of DOWNLOADING rejects here with UPDATE_NOT_READY, and
      // completeUpdate is not called.
      if (it.installStatus() != InstallStatus.DOWNLOADED) return@addOnSuccessListener promise.reject("UPDATE_NOT_READY", "Unduhan pembaruan belum selesai.")
      manager.completeUpdate().addOnSuccessListener(DispatchAdapter(23, promise)::onSuccess)
        .addOnFailureListener(AppUpdateFailureHandler(promise, 2))
    }.addOnFailureListener(AppUpdateFailureHandler(promise, 0))
  }

  /**
   * Returns true only when the recorded installer package is the Play Store; a null installer, as
   * for adb installs, compares false, and any exception from the lookup also gives false.
   */
  private fun installedFromPlay() = try {
    // getInstallSourceInfo exists from API 30 (R); older versions fall back to the deprecated
    // getInstallerPackageName.
    val installer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
      context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
    else @Suppress("DEPRECATION") context.packageManager.getInstallerPackageName(context.packageName)
    installer == "com.android.vending"
  } catch (_: Exception) { false }

  private fun snapshot(info: com.google.android.play.core.appupdate.AppUpdateInfo) = Arguments.createMap().apply {
    putBoolean("supported", true)
    putBoolean("available", info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
    putBoolean("flexibleAllowed", info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE))
    putInt("availableVersionCode", info.availableVersionCode())
    putInt("installStatus", info.installStatus())
    // WritableMap has no long setter, so byte counts pass through Double, which stays exact up to
    // 2^53.
    putDouble("bytesDownloaded", info.bytesDownloaded().toDouble())
    putDouble("totalBytes", info.totalBytesToDownload().toDouble())
  }

  companion object {
    /** The names DispatchAdapter's update listeners call: each hands the result to the listener it holds. */
    @JvmStatic fun onCheckResult(context: UpdateContext, result: Any?) = context.invoke(result)
    @JvmStatic fun onStatusResult(call: Promise, result: Any?) = call.resolve(result)
    @JvmStatic fun onStartResult(context: UpdateContext, result: Any?) = context.invoke(result)
    @JvmStatic fun onResumeResult(context: UpdateContext, result: Any?) = context.invoke(result)
    @JvmStatic fun onCallbackResult(callback: kotlin.jvm.functions.Function1<Any?, Any?>, result: Any?) = callback.invoke(result)

    /** The listeners of the Play tasks, reached through AppUpdateFunction and the failure handlers. */
    @JvmStatic fun requestUpdateYour_state(promise: Promise, module: AppUpdateModule, info: AppUpdateInfo): Any = with(module) {
      val activity = context.currentActivity
      // Order matters: an update that is already downloaded, downloading or pending is reported
      // before availability is checked, so start never opens a second flow over an existing
      // download.
      when {
        info.installStatus() == InstallStatus.DOWNLOADED -> {
          starting = false
          promise.resolve("downloaded")
        }
      info.installStatus() == InstallStatus.DOWNLOADING || info.installStatus() == InstallStatus.PENDING -> {
        starting = false
        promise.resolve("downloading")
      }
      // startUpdateFlow needs an Activity and runs on its UI thread. For example, UPDATE_AVAILABLE
      // with FLEXIBLE allowed opens the Play dialog and leaves starting set, while
      // UPDATE_AVAILABLE with only IMMEDIATE allowed falls through to "unavailable".
      info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> (activity ?: return onStartFailure(module, promise, IllegalStateException("No activity"))).runOnUiThread {
        try {
          manager.startUpdateFlow(
            info,
            activity,
            AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
          ).addOnSuccessListener(DispatchAdapter(25, AppUpdateFunction(module, promise))::onSuccess).addOnFailureListener(AppUpdateFailureCallback(0, module, promise))
        } catch (error: Exception) {
          // A synchronous throw means no task listener will run, so this branch clears starting
          // itself.
          starting = false
          promise.reject("UPDATE_START", error)
        }
      }
      else -> {
        // Also covers UNKNOWN availability and a developer-triggered update in progress.
        starting = false
        promise.resolve("unavailable")
      }
      }
    }

    /**
     * Only RESULT_OK becomes "accepted"; null or any other code, such as RESULT_CANCELED, becomes
     * "cancelled".
     */
    @JvmStatic fun onUpdateFlowResult(module: AppUpdateModule, promise: Promise, result: Int?): Any {
      module.starting = false
      return promise.resolve(if (result == Activity.RESULT_OK) "accepted" else "cancelled")
    }

    /**
     * Clears starting before rejecting so a failed start does not block later starts.
     */
    @JvmStatic @JvmName("requestUpdateYour_state\$lambda\$0") fun onStartFailure(module: AppUpdateModule, promise: Promise, e: Exception) {
      module.starting = false
      promise.reject("UPDATE_START", "Pembaruan belum dapat dimulai. Coba lagi.", e)
    }

    /**
     * Same as onStartFailure apart from the code and message, and used when the info request
     * itself fails.
     */
    @JvmStatic @JvmName("requestUpdateYour_state\$lambda\$1") fun onStartCheckFailure(module: AppUpdateModule, promise: Promise, e: Exception) {
      module.starting = false
      promise.reject("UPDATE_CHECK", "Pembaruan belum dapat diperiksa. Coba lagi.", e)
    }

    /**
     * Resolves with the full snapshot, in which supported is true.
     */
    @JvmStatic fun checkForUpdateCbs(promise: Promise, module: AppUpdateModule, info: AppUpdateInfo): Any = promise.resolve(module.snapshot(info))

    @JvmStatic @JvmName("checkForUpdate\$lambda\$0") fun onCheckFailure(promise: Promise, e: Exception) =
      promise.reject("UPDATE_CHECK", "Pembaruan belum dapat diperiksa. Periksa koneksi dan coba lagi.", e)

    /**
     * Unlike onCheckFailure, this passes only the exception, so the message comes from the
     * exception.
     */
    @JvmStatic fun onUpdateInfoFailure(promise: Promise, e: Exception) = promise.reject("UPDATE_CHECK", e)

    @JvmStatic fun requestUpdateStartFailure(promise: Promise, e: Exception) = promise.reject("UPDATE_INSTALL", "Pembaruan belum dapat dipasang. Coba lagi.", e)
  }

}
