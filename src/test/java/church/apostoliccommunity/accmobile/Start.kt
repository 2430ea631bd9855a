/*
 * Boots MainApplication and MainActivity under Robolectric, takes each native module from the
 * current React context, and calls it as the JavaScript would, printing every promise after the
 * main looper has run. It asserts nothing. It shows outcomes as printed lines and as PNG
 * screenshots. The order matters: location is asked for before and after permission is granted,
 * and the camera screen must exist before it can be closed and its result handed back.
 */
package church.apostoliccommunity.accmobile

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import com.facebook.react.bridge.Promise
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start: boots the app under Robolectric and plays the JavaScript's part once (see README). */
@RunWith(RobolectricTestRunner::class)
class Start {
  @Test fun start() {
    val app = org.robolectric.RuntimeEnvironment.getApplication() as MainApplication
    val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    // The !! fails here if setup has not yet created a React context.
    val context = app.reactHost.currentReactContext!!
    println("Modules: " + context.nativeModules.joinToString { it.getName() })
    // The main looper is idled before printing so that work the module posted there has run, and
    // the promise is returned so it can be printed again later.
    fun call(label: String, invoke: (Promise) -> Unit) = Promise().also { invoke(it); shadowOf(Looper.getMainLooper()).idle(); println("$label -> $it") }

    val calendar = context.getNativeModule("AccCalendar") as CalendarModule
    // The times are epoch milliseconds passed as Double, as JavaScript numbers arrive, and they
    // are 7,200,000 ms (two hours) apart.
    call("AccCalendar.insert(\"Ibadah Minggu\", 1767484800000, 1767492000000, ...)") { calendar.insert("Ibadah Minggu", 1767484800000.0, 1767492000000.0, false, "Gereja", "Ibadah raya", it) }
    println("  started: " + shadowOf(activity).nextStartedActivity?.let { "${it.action} ${it.data} ${it.extras?.keySet()?.sorted()}" })

    val checkin = context.getNativeModule("AccCheckinLocation") as CheckinLocationModule
    // This first call comes before location permission is granted.
    call("AccCheckinLocation.current()") { checkin.current(it) }
    println("  (the user allows location; the GPS reports a fix 12 m accurate)")
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Kept so that its state can be printed again at 122, after the simulated fix has been
    // delivered and the looper has run.
    val pending = call("AccCheckinLocation.current()") { checkin.current(it) }
    shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
      latitude = -6.9147; longitude = 107.6098; accuracy = 12f; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos(); time = System.currentTimeMillis()
    })
    shadowOf(Looper.getMainLooper()).idle()
    println("  then -> $pending")

    call("AccAppUpdate.check()") { (context.getNativeModule("AccAppUpdate") as AppUpdateModule).check(it) }

    fun shoot(shown: android.app.Activity, name: String) {
      val screen = shown.window.decorView.let { view -> Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) } }
      // The path is relative to the working directory, and outputStream creates no folders, so
      // target must already exist.
      val png = File("target/$name.png")
      png.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
      println("Screen (${shown.javaClass.simpleName}, ${screen.width}x${screen.height}) written to $png")
    }
    shoot(activity, "start-screen")

    val camera = context.getNativeModule("AccGpsCamera") as GpsCameraModule
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    val opened = call("AccGpsCamera.open(\"jemaat-1\", \"Budi Santoso\", \"\", \"en\")") { camera.open("jemaat-1", "Budi Santoso", "", "en", it) }
    val launch = shadowOf(activity).nextStartedActivityForResult
    println("  started for result ${launch.requestCode}: ${launch.intent.component?.shortClassName} ${launch.intent.extras?.keySet()?.sorted()?.map { "$it=${launch.intent.getStringExtra(it)}" }}")
    // Robolectric records started activities but does not launch them, so the camera screen is
    // built from the captured intent.
    val screen = Robolectric.buildActivity(GpsCameraActivity::class.java, launch.intent).setup().get()
    // Runs one second of main-looper time so that delayed work has run before the screenshot.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    shoot(screen, "camera-screen")
    camera.close()
    shadowOf(Looper.getMainLooper()).idle()
    // Delivers the camera screen's result code and intent to the main activity as if the screen
    // had returned.
    shadowOf(activity).receiveResult(launch.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    println("AccGpsCamera.close() -> screen finishing ${screen.isFinishing}; open -> $opened")
  }
}
