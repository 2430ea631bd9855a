/*
 * Turns a location fix into a short address text by reverse geocoding, keeping one cached
 * Snapshot. Before API 33, load blocks on a one-thread executor; on newer releases it waits on a
 * latch for the listener. Both waits are capped at 3.5 s. Timeouts, errors and blank results
 * return null and leave the cache as it was.
 */
package church.apostoliccommunity.accmobile

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

object GpsPhotoAddress {
  /**
   * With one worker and a SynchronousQueue, a submit during a running lookup is aborted, and load
   * catches that as null.
   */
  private val geocoderExecutor = ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, SynchronousQueue(), ThreadPoolExecutor.AbortPolicy())

  data class Snapshot(
    val text: String,
    val lat: Double,
    val lng: Double,
    val fetchedAt: Long,
  )

  // Localities that are really district names (e.g. "Kecamatan ...").
  private val districtPrefix = Pattern.compile("(?i)^(kecamatan|kec\\.?|district)\\b.*")

  /**
   * Example: street "Jl. A 5", locality "Kecamatan B", subAdminArea "Kota C", adminArea "Jawa"
   * gives "Jl. A 5, Kecamatan B" then "Kota C, Jawa".
   */
  fun format(address: Address): String {
    val street = listOf(address.thoroughfare, address.subThoroughfare)
      .filterNot { it.isNullOrBlank() }
      .joinToString(" ")
    // Holds a locality only if it looks like a district, so the fallback on the next lines never
    // uses it as the city.
    val locality = address.locality?.takeIf { districtPrefix.matcher(it).matches() }
    val city = address.subAdminArea?.takeIf { it.isNotBlank() }
      ?: address.locality?.takeIf { it != locality }
    val cityDistinctFromLocality = address.locality?.takeIf {
      city == null || !it.equals(city, ignoreCase = true)
    }
    return listOf(
      formatUnique(listOf(street, address.subLocality, cityDistinctFromLocality)).joinToString(", "),
      formatUnique(listOf(city, address.adminArea)).joinToString(", "),
    )
      .filter { it.isNotBlank() }
      .joinToString("\n")
      .ifBlank { address.getAddressLine(0).orEmpty() }
      .take(500)
  }

  /**
   * Keeps the first of any case-insensitive duplicates after trimming.
   */
  private fun formatUnique(values: List<String?>): List<String> =
    values.filterNotNull()
      .map { it.trim() }
      .filter { it.isNotBlank() }
      .distinctBy { it.lowercase(Locale.ROOT) }

  fun load(context: Context, fix: Location): Snapshot? {
    // Reused while within 50 m and 10 minutes of the new fix.
    cached?.takeIf { matches(it, fix) }?.let { return it }
    if (!Geocoder.isPresent()) return null
    return try {
      val value = Geocoder(context.applicationContext, Locale("id", "ID")).let { geocoder ->
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
          reverseGeocode(geocoder, fix)
        } else {
          val latch = CountDownLatch(1)
          // Written on the callback thread and read after the latch, whose countDown makes the
          // write visible.
          var result = emptyList<Address>()
          geocoder.getFromLocation(fix.latitude, fix.longitude, 1, object : Geocoder.GeocodeListener {
            override fun onGeocode(values: List<Address>) {
              result = values
              latch.countDown()
            }

            override fun onError(errorMessage: String?) {
              latch.countDown()
            }
          })
          // Because let is inline, this returns null from load itself.
          if (!latch.await(3500, TimeUnit.MILLISECONDS)) return null
          result
        }
      }.firstOrNull()?.let { format(it) }.orEmpty()
      if (value.isBlank()) null
      else Snapshot(value, fix.latitude, fix.longitude, System.currentTimeMillis()).also { cached = it }
    } catch (_: Exception) {
      null
    }
  }

  // Blocking lookup for older APIs, bounded by a timeout on a single worker thread.
  @JvmStatic fun reverseGeocode(geocoder: Geocoder, fix: Location): List<Address> {
    val future = geocoderExecutor.submit(java.util.concurrent.Callable {
      @Suppress("DEPRECATION")
      geocoder.getFromLocation(fix.latitude, fix.longitude, 1) ?: emptyList()
    })
    return try {
      future.get(3500, TimeUnit.MILLISECONDS)
    } finally {
      // Interrupts a lookup that timed out so the single worker can be reused; the
      // TimeoutException still reaches load.
      if (!future.isDone) future.cancel(true)
    }
  }

  fun matches(value: Snapshot?, fix: Location, now: Long = System.currentTimeMillis()): Boolean {
    if (value == null) return false
    val age = now - value.fetchedAt
    // Negative ages, such as after a clock change, are rejected as well.
    if (age !in 0..600_000) return false
    val distance = FloatArray(1)
    Location.distanceBetween(value.lat, value.lng, fix.latitude, fix.longitude, distance)
    return distance[0] <= 50f
  }

  @Volatile private var cached: Snapshot? = null
}
