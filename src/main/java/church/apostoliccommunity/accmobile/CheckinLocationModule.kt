/*
 * Takes one location fix for check-in and resolves it to JS as a map. current runs on the main
 * looper, where all shared state lives. It stores the promise, registers a listener on each
 * enabled GPS or network provider, and arms a 30-second timeout. The timeout, invalidate and
 * startup errors all end in finish, which claims the pending promise, removes the timeout and
 * listener, and settles the promise once.
 */
package church.apostoliccommunity.accmobile

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class CheckinLocationModule(private val context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
  /**
   * Looked up on every access rather than cached.
   */
  private val manager get() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
  private val handler = Handler(Looper.getMainLooper())
  private var listener: LocationListener? = null
  private var pending: Promise? = null
  /**
   * A single instance, so removeCallbacks in finish cancels exactly the runnable that was posted.
   */
  private val timeout = CheckinLocationRunnable(this, 1)

  override fun getName() = "AccCheckinLocation"

  @ReactMethod fun current(promise: Promise) {
    // Running on the main looper keeps pending and listener on one thread, the same one where
    // finish runs.
    handler.post {
      if (pending != null) return@post promise.reject("BUSY", "GPS sedang dibaca.")
      if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        return@post promise.reject("GPS_PERMISSION", "Izinkan lokasi akurat untuk check-in.")
      pending = promise
      listener = CheckinLocationListener(this)
      // Armed before the providers are requested, so a failure below still passes through finish,
      // which removes it.
      handler.postDelayed(timeout, 30_000)
      try {
        var started = false
        for (provider in arrayOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
          if (manager.isProviderEnabled(provider)) {
            // A zero interval and distance ask for every update, and both providers may deliver.
            manager.requestLocationUpdates(provider, 0L, 0f, listener!!, Looper.getMainLooper())
            started = true
          }
        }
        if (!started) finish(null, "GPS mati. Aktifkan lokasi perangkat.")
      } catch (_: Exception) {
        finish(null, "GPS tidak dapat dibaca. Periksa izin lokasi.")
      }
    }
  }

  fun finish(location: Location?, error: String?) {
    // Returns when nothing is pending, so a repeated call, such as a fix arriving after the
    // timeout, does nothing.
    val promise = pending ?: return
    pending = null
    handler.removeCallbacks(timeout)
    listener?.let(manager::removeUpdates)
    listener = null
    if (error != null) return promise.reject("GPS", error)
    // When error is null, callers must pass a non-null location.
    location!!
    promise.resolve(Arguments.createMap().apply {
      putDouble("latitude", location.latitude)
      putDouble("longitude", location.longitude)
      putDouble("accuracy", location.accuracy.toDouble())
      // Converts the fix's age on the elapsed-realtime clock into wall-clock time: a fix
      // 1_500_000_000 ns old gives now minus 1500 ms.
      putDouble("measuredAt", System.currentTimeMillis() - (SystemClock.elapsedRealtimeNanos() - location.elapsedRealtimeNanos) / 1_000_000.0)
    })
  }

  override fun invalidate() {
    // Posted so that finish runs on the main looper like the rest of the state.
    handler.post(CheckinLocationRunnable(this, 0))
    super.invalidate()
  }

  companion object {
    @JvmStatic fun onTimeout(module: CheckinLocationModule) = module.finish(null, "GPS belum tersedia. Aktifkan lokasi akurat dan coba di area terbuka.")
    @JvmStatic fun onInvalidate(module: CheckinLocationModule) = module.finish(null, "Pembacaan lokasi dibatalkan.")
  }
}
