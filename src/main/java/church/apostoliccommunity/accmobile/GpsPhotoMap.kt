/*
 * Renders a 320 by 224 map snapshot centred on the fix from zoom-16 OpenStreetMap tiles, then
 * draws a red marker with a white dot. Tiles are cached under the app cache directory, and stale
 * ones are revalidated or fetched within one 3.5 s budget shared by the whole snapshot. Any
 * failure, even for a single tile, recycles the bitmap and returns null.
 */
package church.apostoliccommunity.accmobile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.location.Location

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.tan

object GpsPhotoMap {
  data class Snapshot(val bitmap: Bitmap, val lat: Double, val lng: Double)

  @Suppress("TooGenericExceptionCaught")
  fun load(context: Context, fix: Location): Snapshot? {
    /**
     * Latitude is clamped to the Web Mercator limit so the projection below stays finite.
     */
    val lat = fix.latitude.coerceIn(-85.05112878, 85.05112878)
    /**
     * Longitude becomes a fraction of the world width: -180 gives 0 and 0 gives 0.5.
     */
    val lng = (fix.longitude + 180) / 360.0
    val zoom = 16
    val tiles = 1 shl zoom
    // Web Mercator pixel coordinates of the fix at the chosen zoom.
    val pixelX = lng * tiles * TileSide
    val radian = Math.toRadians(lat)
    val pixelY = (1 - ln(tan(radian) + 1 / cos(radian)) / PI) / 2 * tiles * TileSide
    /**
     * This is the top-left corner of the snapshot in world pixels, so the fix lands at bitmap
     * pixel (160, 112).
     */
    val originX = pixelX - MapWidth / 2
    val originY = pixelY - MapHeight / 2
    val bitmap = Bitmap.createBitmap(MapWidth, MapHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val directory = File(context.cacheDir, "acc-osm-tiles").apply { mkdirs() }
    val deadline = System.currentTimeMillis() + DownloadBudgetMillis
    try {
      // Floor rather than truncation keeps negative origins correct. For example, originX 1000
      // gives columns 3 to 5, and at most three columns and two rows are visited.
      for (tileX in floor(originX / TileSide).toInt()..floor((originX + MapWidth - 1) / TileSide).toInt()) {
        for (tileY in floor(originY / TileSide).toInt()..floor((originY + MapHeight - 1) / TileSide).toInt()) {
          // Rows past the top or bottom of the world are skipped and stay transparent.
          if (tileY !in 0 until tiles) continue
          // Columns wrap across the antimeridian, so -1 becomes 65535, while drawing still uses
          // the unwrapped tileX.
          val wrappedX = ((tileX % tiles) + tiles) % tiles
          val file = File(directory, "${zoom}_${wrappedX}_$tileY.png")
          // Cached tiles are reused for a week, then revalidated or downloaded within the time budget.
          val fresh = file.exists() && System.currentTimeMillis() - file.lastModified() <= TileMaxAgeMillis
          if (!fresh) {
            // The remaining budget is recomputed for each tile, and an exhausted budget aborts the
            // snapshot.
            val remaining = (deadline - System.currentTimeMillis()).toInt()
            if (remaining <= 0) throw IllegalStateException("timeout")
            val connection = URL("https://tile.openstreetmap.org/$zoom/$wrappedX/$tileY.png").openConnection() as HttpURLConnection
            connection.connectTimeout = minOf(1500, remaining)
            connection.readTimeout = minOf(1500, remaining)
            connection.setRequestProperty("User-Agent", "Mobile-GPS/1.0 (+https://app.example)")
            if (file.exists()) connection.ifModifiedSince = file.lastModified()
            val temporary = File(directory, "${file.name}.tmp")
            try {
              // A 304 only refreshes the file time, which restarts its one-week freshness window.
              if (connection.responseCode == HttpURLConnection.HTTP_NOT_MODIFIED && file.exists()) {
                file.setLastModified(System.currentTimeMillis())
              } else {
                // Any other status fails the snapshot, even when an older copy is on disk.
                require(connection.responseCode == HttpURLConnection.HTTP_OK)
                connection.inputStream.use { source ->
                  temporary.outputStream().use { sink ->
                    val buffer = ByteArray(8192)
                    var copied = 0
                    // The body is copied into the .tmp file and aborted beyond 512 KiB or past the
                    // deadline.
                    while (true) {
                      val read = source.read(buffer)
                      if (read < 0) break
                      copied += read
                      require(copied <= 512 * 1024)
                      require(System.currentTimeMillis() < deadline)
                      sink.write(buffer, 0, read)
                    }
                  }
                }
                // The cached tile is replaced only after a complete copy.
                require(temporary.renameTo(file))
              }
            } finally {
              // This removes a partial download; after a successful rename nothing is left to
              // delete.
              temporary.delete()
              connection.disconnect()
            }
          }
          // Reading only the header first rejects undecodable or wrong-sized files before a full
          // decode.
          val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
          BitmapFactory.decodeFile(file.path, bounds)
          require(bounds.outWidth == TileSide && bounds.outHeight == TileSide)
          val tile = checkNotNull(BitmapFactory.decodeFile(file.path)) { "tile" }
          try {
            require(tile.width == TileSide && tile.height == TileSide)
            canvas.drawBitmap(
              tile,
              ((tileX * TileSide) - originX).toFloat(),
              ((tileY * TileSide) - originY).toFloat(),
              null,
            )
          } finally {
            // Each tile is freed right after drawing, so at most one tile bitmap is held at a
            // time.
            tile.recycle()
          }
        }
      }
      val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(214, 37, 46) }
      val centerX = MapWidth / 2f
      // The marker is centred horizontally at y 100, and its tip reaches y 124.
      val centerY = 100f
      canvas.drawCircle(centerX, centerY, 12f, paint)
      canvas.drawPath(
        Path().apply {
          moveTo(centerX - 9, centerY + 7)
          lineTo(centerX, centerY + 24)
          lineTo(centerX + 9, centerY + 7)
          close()
        },
        paint,
      )
      paint.color = Color.WHITE
      canvas.drawCircle(centerX, centerY, 4f, paint)
      return Snapshot(bitmap, fix.latitude, fix.longitude)
    } catch (e: Exception) {
      bitmap.recycle()
      return null
    }
  }

  private const val MapWidth = 320
  private const val MapHeight = 224
  private const val TileSide = 256
  private const val DownloadBudgetMillis = 3500
  /**
   * Seven days is 604,800,000 ms.
   */
  private const val TileMaxAgeMillis = 7L * 24 * 60 * 60 * 1000
}
