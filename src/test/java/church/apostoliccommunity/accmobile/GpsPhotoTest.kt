/*
 * Checks that GpsPhotoAddress.format builds a two-line address with repeats dropped and a length
 * cap, that GpsPhotoAddress.load geocodes a fix and hands back its earlier result for a nearby
 * one, and that GpsPhotoMap.load renders only from tiles on disk. The loading test replaces
 * Geocoder with AnsweringGeocoder, whose answer is changed between calls, so each result shows
 * whether the geocoder or the reuse supplied it.
 */
package church.apostoliccommunity.accmobile

import android.app.Application
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.location.Location
import java.io.File
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GpsPhotoTest {
  private val context = RuntimeEnvironment.getApplication()

  private fun fix(lat: Double, lng: Double) = Location("gps").apply { latitude = lat; longitude = lng }

  /**
   * The expected text at 36 puts street and number, sub-locality and locality on the first line,
   * and sub-admin and admin area on the second.
   */
  private fun bandung() = Address(Locale("id", "ID")).apply {
    thoroughfare = "Jl. Merdeka"; subThoroughfare = "10"; subLocality = "Citarum"
    locality = "Kecamatan Bandung Wetan"; subAdminArea = "Kota Bandung"; adminArea = "Jawa Barat"
  }

  @Test fun formatsTwoLinesWithoutDuplicates() {
    assertEquals("Jl. Merdeka 10, Citarum, Kecamatan Bandung Wetan\nKota Bandung, Jawa Barat", GpsPhotoAddress.format(bandung()))
    // The two areas differ only in case, and only the first survives, so duplicates are compared
    // ignoring case.
    val repeated = Address(Locale.ROOT).apply { subAdminArea = "Jawa Barat"; adminArea = "jawa barat" }
    assertEquals("Jawa Barat", GpsPhotoAddress.format(repeated))
    // An address with only a 600-character address line formats to exactly 500 characters.
    val lineOnly = Address(Locale.ROOT).apply { setAddressLine(0, "x".repeat(600)) }
    assertEquals(500, GpsPhotoAddress.format(lineOnly).length)
  }

  /** Robolectric's Geocoder answers per instance; this one answers every instance with [answer]. */
  @Implements(Geocoder::class)
  class AnsweringGeocoder {
    /**
     * Ignores the coordinates and max and answers through the listener, so any Geocoder the code
     * creates gives the shared answer.
     */
    @Implementation fun getFromLocation(lat: Double, lng: Double, max: Int, listener: Geocoder.GeocodeListener) = listener.onGeocode(answer)
    companion object {
      var answer = emptyList<Address>()
      @JvmStatic @Implementation fun isPresent() = true
    }
  }

  @Config(shadows = [AnsweringGeocoder::class])
  @Test fun loadsThroughGeocoderAndReusesNearbyResult() {
    AnsweringGeocoder.answer = listOf(bandung())
    val first = GpsPhotoAddress.load(context, fix(-6.9, 107.6))
    assertEquals("Jl. Merdeka 10, Citarum, Kecamatan Bandung Wetan\nKota Bandung, Jawa Barat", first!!.text)
    // With the answer emptied, a non-null result on the next call can only come from reuse.
    AnsweringGeocoder.answer = emptyList()
    // The fix lies 0.0001 degrees of latitude away, about 11 m, and the same instance comes back.
    assertSame(first, GpsPhotoAddress.load(context, fix(-6.9001, 107.6)))
    assertNull(GpsPhotoAddress.load(context, fix(-7.5, 110.0)))
  }

  @Test fun drawsMapFromCachedTilesAndFailsWithoutThem() {
    val directory = File(context.cacheDir, "acc-osm-tiles").apply { mkdirs() }
    val tile = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF88CC88.toInt()) }
    // Tiles 52300..52301 x 34026..34027 at zoom 16 cover the view around this fix.
    for (x in 52300..52301) for (y in 34026..34027) {
      File(directory, "16_${x}_$y.png").outputStream().use { tile.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    val map = GpsPhotoMap.load(context, fix(-6.9, 107.3))
    assertNotNull(map)
    assertEquals(320, map!!.bitmap.width)
    assertEquals(224, map.bitmap.height)
    // The pixel at (160, 90) is red instead of the tiles' green, so something is drawn over the
    // tiles there.
    assertEquals(android.graphics.Color.rgb(214, 37, 46), map.bitmap.getPixel(160, 90))
    directory.deleteRecursively()
    // Once the cached tiles are gone, load gives null instead of a map.
    assertNull(GpsPhotoMap.load(context, fix(-6.9, 107.3)))
  }
}
