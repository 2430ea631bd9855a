/*
 * Checks CheckinLocationModule.current(), which listens for a location fix and resolves with the
 * first one that is recent, accurate enough and not simulated. It rejects on timeout,
 * cancellation, disabled providers or missing permission. Fixes are injected through the
 * LocationManager shadow, and time moves only when the test idles the main looper, so the module's
 * timers and callbacks run when the test advances them.
 */
package church.apostoliccommunity.accmobile

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import com.facebook.react.bridge.Promise
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CheckinLocationTest {
  private val app = RuntimeEnvironment.getApplication()
  private val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
  private lateinit var module: CheckinLocationModule

  @Before fun setUp() {
    // Each test starts with fine location granted, before the module exists.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    launch()
    module = reactContext.module("AccCheckinLocation")
  }

  private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
  /**
   * Idles once after the call so the listener is registered before any fix is simulated.
   */
  private fun current() = Promise().also { module.current(it); idle() }
  private fun fix(accuracy: Float = 10f, age: Long = 0, mock: Boolean = false) {
    manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
      latitude = -6.2; longitude = 106.8; this.accuracy = accuracy; isMock = mock
      // Age is set by moving the realtime stamp back; for example, 61 s becomes 61,000,000,000 ns
      // earlier.
      elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() - age * 1_000_000_000
    })
    idle()
  }

  @Test fun resolvesFirstFreshAccurateFix() {
    val promise = current()
    fix(accuracy = 8f, age = 3)
    val result = promise.value as Map<*, *>
    assertEquals(listOf(-6.2, 106.8, 8.0), listOf(result["latitude"], result["longitude"], result["accuracy"]))
    // measuredAt reflects the fix's age, about now minus 3,000 ms, within a second.
    assertEquals(System.currentTimeMillis() - 3000.0, result["measuredAt"] as Double, 1000.0)
    // Resolving must unregister the listener.
    assertTrue(manager.getLocationUpdateListeners().isEmpty())
  }

  @Test fun rejectsMockFix() {
    val promise = current()
    fix(mock = true)
    assertEquals("Lokasi simulasi tidak dapat digunakan untuk check-in.", promise.message)
  }

  @Test fun ignoresStaleOrInaccurateFixesThenTimesOut() {
    val promise = current()
    // A 51 m fix and a 61 s old fix are both skipped, leaving the promise pending.
    fix(accuracy = 51f)
    fix(age = 61)
    // A second request while one waits is rejected BUSY without touching the first.
    current().assertRejected("BUSY")
    // The timeout falls at 30 s: nothing settles at 29 s, and one more second rejects with code
    // GPS and removes the listener.
    idle(29)
    assertFalse(promise.settled)
    idle(1)
    assertEquals("GPS" to "GPS belum tersedia. Aktifkan lokasi akurat dan coba di area terbuka.", promise.code to promise.message)
    assertTrue(manager.getLocationUpdateListeners().isEmpty())
  }

  @Test fun rejectsWithoutPermissionOrProviderAndWhenCancelled() {
    val cancelled = current()
    // invalidate() cancels the waiting request; the rejection arrives once the looper idles.
    module.invalidate()
    idle()
    assertEquals("Pembacaan lokasi dibatalkan.", cancelled.message)
    // With both providers off, the request is refused without waiting for a fix.
    manager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
    manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
    assertEquals("GPS mati. Aktifkan lokasi perangkat.", current().message)
    shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    current().assertRejected("GPS_PERMISSION")
  }
}
