/*
 * Drives GpsCameraActivity against CameraDevice.current, which records requests as strings and can
 * be set to fail capture, imaging, recording or camera state. Media is registered under the media
 * authority, so MediaStore inserts land in temporary files a test can decode, and setUp caches map
 * tiles so the screen loads none from the network. Helpers open the screen with extras, feed GPS
 * fixes and idle the main looper; settle() also sleeps between idles so background work can post
 * its result. Tests cover launching through GpsCameraModule, language, photo and video saving and
 * their failures, permissions, timer, flash, zoom, focus, layout, settings and volume keys.
 */
package church.apostoliccommunity.accmobile

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.AlertDialog
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.Settings
import android.view.KeyEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.TextView
import androidx.camera.core.CameraDevice
import com.facebook.react.bridge.Promise
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GpsCameraActivityTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * A getter, so it always reads the current device, including one swapped in mid-test.
   */
  private val device get() = CameraDevice.current

  /** The shared media store, kept in files a test can read; `fail` makes inserts fail. */
  class Media : ContentProvider() {
    /**
     * Static so the provider instance and the test share one map; setUp clears it and the fail
     * flag before each test.
     */
    companion object {
      val files = mutableMapOf<Uri, Pair<File, String?>>()
      var fail = false
    }
    override fun onCreate() = true
    /**
     * Each insert appends the next count to the URI, so the first after setUp gets /1, and records
     * a new temp file with the RELATIVE_PATH value; with fail set it returns null and records
     * nothing.
     */
    override fun insert(uri: Uri, values: ContentValues?) = if (fail) null else
      Uri.withAppendedPath(uri, "${files.size + 1}").also { files[it] = File.createTempFile("media", ".bin") to values?.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) }
    /**
     * getValue throws for a URI that was never inserted.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(files.getValue(uri).first, ParcelFileDescriptor.parseMode(mode))
    /**
     * Answers any query with a single row whose relative path carries a trailing slash, for
     * example "Pictures/ACC Mobile/".
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = MatrixCursor(arrayOf(MediaStore.MediaColumns.RELATIVE_PATH)).apply { addRow(arrayOf(files[uri]?.second + "/")) }
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 1
    /**
     * Reports 1 only when the URI was present.
     */
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = if (files.remove(uri) != null) 1 else 0
    override fun getType(uri: Uri): String? = null
  }

  @Before fun setUp() {
    // A new device per test, so requests and error settings from an earlier test don't carry over.
    CameraDevice.current = CameraDevice()
    Media.files.clear()
    Media.fail = false
    Robolectric.setupContentProvider(Media::class.java, "media")
    // Cached map tiles around the test fix, so the map never reaches the network.
    val directory = File(app.cacheDir, "acc-osm-tiles").apply { mkdirs() }
    val tile = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF88CC88.toInt()) }
    // Two x by two y values write four 256-pixel PNG tiles named zoom_x_y.
    for (x in 52300..52301) for (y in 34026..34027) File(directory, "16_${x}_$y.png").outputStream().use { tile.compress(Bitmap.CompressFormat.PNG, 100, it) }
  }

  /**
   * grant = false leaves permissions as they are, so a test can see the screen ask for them.
   */
  private fun open(account: String = "jemaat-1", language: String = "id", grant: Boolean = true): ActivityController<GpsCameraActivity> {
    if (grant) shadowOf(app).grantPermissions(CAMERA, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
    val intent = Intent(app, GpsCameraActivity::class.java).putExtra("account", account).putExtra("name", "Budi Santoso")
      .putExtra("avatar", "").putExtra("language", language)
    // setup() runs create through resume; the idle then runs the work those steps posted.
    return Robolectric.buildActivity(GpsCameraActivity::class.java, intent).setup().also { idle() }
  }

  private fun give(accuracy: Float = 5f, ageMillis: Long = 0) {
    // Moves the clock a second forward before each fix, then idles so the fix is delivered.
    idle(1000)
    shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
      Location(LocationManager.GPS_PROVIDER).apply { latitude = -6.9; longitude = 107.3; this.accuracy = accuracy; time = System.currentTimeMillis() - ageMillis
        elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos() },
    )
    idle()
  }

  /**
   * Drains every queued started intent, so a later call sees only activities started after this
   * one.
   */
  private fun GpsCameraActivity.started() = generateSequence { shadowOf(this).nextStartedActivity }.map { it.action }.toList()

  private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

  /** Runs the main looper until the worker thread's result arrives. */
  private fun GpsCameraActivity.settle(until: GpsCameraActivity.() -> Boolean) {
    // At most 1,000 rounds of idle plus a 10 ms sleep, about ten seconds of real time, before
    // failing with the status text.
    repeat(1000) {
      idle()
      if (until()) return
      Thread.sleep(10)
    }
    throw AssertionError("timed out at: ${status.text}")
  }

  /**
   * Matches text or content description exactly and throws if no view has it.
   */
  private fun GpsCameraActivity.view(text: String): View =
    ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION or View.FIND_VIEWS_WITH_TEXT) }
      .first { (it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text }

  /** Clicks the control that shows [text], or the settings row around it. */
  private fun GpsCameraActivity.tap(text: String) {
    var target = view(text)
    // Climbs to the nearest clickable ancestor, for labels inside a clickable settings row.
    while (!target.isClickable) target = target.parent as View
    target.performClick()
    idle()
  }

  private fun GpsCameraActivity.saved(): String {
    // busy stays true while the save runs, so the status read afterwards is the final one.
    settle { !busy }
    return status.text.toString()
  }

  private fun dialogButton(which: Int) {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
    idle()
  }

  /**
   * Needs MainApplication, since the class otherwise runs with plain Application and no React
   * host.
   */
  @Config(application = MainApplication::class)
  @Test fun opensThroughModuleAndSettlesOnClose() {
    val main = launch()
    val module = reactContext.module<GpsCameraModule>("AccGpsCamera")
    // The first open asks for "fr" but the started intent carries "id", so an unsupported language
    // falls back to "id".
    val first = Promise().also { module.open("jemaat-1", "Budi", "", "fr", it) }
    // A second open while the first is pending is rejected BUSY.
    Promise().also { module.open("jemaat-1", "Budi", "", "id", it) }.assertRejected("BUSY")
    idle()
    val started = shadowOf(main.get()).nextStartedActivityForResult
    assertEquals(7041 to "id", started.requestCode to started.intent.getStringExtra("language"))
    val camera = Robolectric.buildActivity(GpsCameraActivity::class.java, started.intent).setup().get()
    assertEquals(camera, GpsCameraActivity.active)
    // close() finishes the active camera screen, and the cancelled result then resolves the first
    // promise with null.
    module.close()
    idle()
    assertTrue(camera.isFinishing)
    shadowOf(main.get()).receiveResult(started.intent, android.app.Activity.RESULT_CANCELED, null)
    assertEquals(true to null, first.settled to first.value)
    // JavaScript calls come off the main thread, so the launch waits for it and a close gets first.
    val early = Promise().also { Thread { module.open("jemaat-1", "Budi", "", "en", it) }.apply { start(); join() }; module.close() }
    idle()
    assertEquals(true to null, early.settled to early.value)
    // No activity with request code 7041 was started after the early close.
    assertTrue(generateSequence { shadowOf(main.get()).nextStartedActivityForResult }.none { it.requestCode == 7041 })
    main.pause().stop().destroy()
    // With the host activity destroyed, open rejects NO_ACTIVITY.
    Promise().also { module.open("jemaat-1", "Budi", "", "en", it) }.assertRejected("NO_ACTIVITY")
  }

  @Test fun showsScreenInChosenLanguage() {
    val activity = open(language = "en").get()
    assertEquals("Waiting for GPS location…", activity.status.text)
    // view() throws when a label is missing, so the loop itself checks every control.
    for (label in listOf("Back", "Flash off", "Timer off", "Camera settings", "Switch front or rear camera", "Zoom out", "Zoom in", "Reset zoom", "Take photo", "Photo", "Video")) activity.view(label)
    give()
    assertEquals("GPS ready", activity.status.text)
    assertTrue(device.requests.contains("zoom 1.0"))
  }

  @Test fun savesStampedPhoto() {
    val activity = open().get()
    give()
    activity.shutter.performClick()
    assertEquals("Foto tersimpan di Pictures/ACC Mobile.", activity.saved())
    val (file, folder) = Media.files.values.single()
    assertEquals("Pictures/ACC Mobile", folder)
    val photo = BitmapFactory.decodeFile(file.path)
    assertEquals(1920, photo.width)
    // The stand-in camera gives one colour; the stamp panel darkens the bottom left.
    assertNotEquals(photo.getPixel(1900, 20), photo.getPixel(400, 1400))
    // Temporary JPEGs in the cache directory must be gone once the save finishes.
    assertTrue(activity.cacheDir.listFiles()!!.none { it.name.endsWith(".jpg") })
  }

  @Test fun photoErrorPaths() {
    val activity = open().get()
    // Without any fix the shutter refuses at once; a fix 61 s old or with 80 m accuracy gets the
    // stale-or-invalid message instead.
    activity.shutter.performClick()
    assertEquals("Lokasi belum tersedia. Periksa izin dan GPS.", activity.status.text)
    give(ageMillis = 61_000)
    activity.shutter.performClick()
    assertEquals("GPS belum valid atau sudah kedaluwarsa. Tunggu lokasi baru lalu jepret lagi.", activity.status.text)
    give(accuracy = 80f)
    activity.shutter.performClick()
    assertEquals("GPS belum valid atau sudah kedaluwarsa. Tunggu lokasi baru lalu jepret lagi.", activity.status.text)
    give()
    // Each failure has its own message, and the next shutter press tries again; after Media.fail
    // clears, exactly one file exists, since failed inserts recorded none.
    device.captureError = 2
    activity.shutter.performClick()
    assertEquals("Pemotretan gagal. Coba lagi.", activity.saved())
    device.captureError = null
    device.brokenImage = true
    activity.shutter.performClick()
    assertEquals("Foto gagal diproses. Coba lagi.", activity.saved())
    device.brokenImage = false
    Media.fail = true
    activity.shutter.performClick()
    assertEquals("Gagal menyimpan. Periksa ruang kosong. Tekan shutter untuk mengulang penyimpanan.", activity.saved())
    Media.fail = false
    activity.shutter.performClick()
    assertEquals("Foto tersimpan di Pictures/ACC Mobile.", activity.saved())
    assertEquals(1, Media.files.size)
  }

  @Test fun asksForPermissionsAndLocation() {
    val controller = open(grant = false)
    val activity = controller.get()
    // All three permissions are requested together when none is granted.
    assertEquals(listOf(CAMERA, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    // A denied camera result with request code 1 brings a dialog whose positive button opens the
    // app's details settings.
    activity.onRequestPermissionsResult(1, arrayOf(CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
    dialogButton(AlertDialog.BUTTON_POSITIVE)
    assertTrue(Settings.ACTION_APPLICATION_DETAILS_SETTINGS in activity.started())
    shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
    shadowOf(app).grantPermissions(CAMERA, ACCESS_FINE_LOCATION)
    // Pausing and resuming rechecks state, so the disabled location is reported and its dialog
    // opens location settings; started() returns only that intent because the earlier call drained
    // the queue.
    controller.pause().resume()
    assertEquals("GPS mati. Aktifkan Lokasi melalui Pengaturan.", activity.status.text)
    dialogButton(AlertDialog.BUTTON_POSITIVE)
    assertEquals(listOf(Settings.ACTION_LOCATION_SOURCE_SETTINGS), activity.started())
  }

  @Test fun recordsAndSavesVideo() {
    shadowOf(app).grantPermissions(RECORD_AUDIO)
    val activity = open().get()
    give()
    activity.view("Video").performClick()
    assertEquals("Mulai merekam", activity.shutter.contentDescription)
    activity.shutter.performClick()
    assertEquals("Merekam dengan suara", activity.status.text)
    // After 1.5 s the clock shows whole seconds, 00:01.
    idle(1500)
    assertEquals("● 00:01", activity.recordClock.text)
    activity.shutter.performClick()
    assertEquals("Video tersimpan di Movies/ACC Mobile.", activity.saved())
    assertTrue(device.requests.contains("record audio true"))
  }

  @Test fun videoErrorPaths() {
    shadowOf(app).denyPermissions(RECORD_AUDIO)
    val activity = open().get()
    give()
    activity.view("Video").performClick()
    activity.shutter.performClick()
    // Pressing the shutter in video mode without audio permission asks for that permission alone.
    assertEquals(RECORD_AUDIO, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
    activity.onRequestPermissionsResult(2, arrayOf(RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_DENIED))
    val shown = mutableListOf<String>()
    activity.status.addTextChangedListener(object : android.text.TextWatcher {
      override fun afterTextChanged(s: android.text.Editable) { shown += s.toString() }
      override fun beforeTextChanged(s: CharSequence, a: Int, b: Int, c: Int) = Unit
      override fun onTextChanged(s: CharSequence, a: Int, b: Int, c: Int) = Unit
    })
    // Confirming the dialog records without sound; an 80 m fix then stops the recording and saving
    // begins, in that order.
    dialogButton(AlertDialog.BUTTON_POSITIVE)
    give(accuracy = 80f)
    idle(500)
    assertEquals(listOf("Merekam tanpa suara", "GPS kedaluwarsa. Rekaman dihentikan.", "Menyimpan video…"), shown.take(3))
    assertEquals(null, activity.recording)
    activity.saved()
    give()
    Media.fail = true
    GpsCameraActivity.onMicChanged(activity, false)
    // Two presses start and stop a recording; with inserts failing, the save error asks for
    // another press, which then succeeds.
    activity.shutter.performClick()
    activity.shutter.performClick()
    assertEquals("Penyimpanan video gagal. Tekan shutter untuk mencoba lagi.", activity.saved())
    Media.fail = false
    activity.shutter.performClick()
    assertEquals("Video tersimpan di Movies/ACC Mobile.", activity.saved())
    // A recording error of 3 reports a recording save failure after the stop.
    device.recordError = 3
    activity.shutter.performClick()
    activity.shutter.performClick()
    idle()
    assertEquals("Rekaman gagal disimpan. Periksa ruang kosong lalu coba lagi.", activity.status.text.toString())
  }

  @Test fun timerCountsDownCancelsAndCaptures() {
    val controller = open()
    val activity = controller.get()
    give()
    // Clicking the timer control moves it to 3 seconds, whose label must then exist.
    activity.view("Timer nonaktif").performClick()
    activity.view("Timer 3 detik")
    activity.shutter.performClick()
    assertEquals("Batalkan timer", activity.shutter.contentDescription)
    // One second into the countdown the digit is 2; a press then cancels, clears the digits and
    // restores the shutter description.
    idle(1000)
    assertEquals("2", activity.countdown.text)
    activity.shutter.performClick()
    assertEquals("", activity.countdown.text)
    assertEquals("Jepret foto", activity.shutter.contentDescription)
    activity.shutter.performClick()
    // 3.5 s covers the full 3 s countdown, after which the photo is taken and saved.
    idle(3500)
    assertEquals("Foto tersimpan di Pictures/ACC Mobile.", activity.saved())
    // Pausing during a countdown resets remaining to 0.
    activity.shutter.performClick()
    controller.pause()
    assertEquals(0, activity.remaining)
  }

  @Test fun flashZoomAndFocus() {
    val activity = open().get()
    val flash = activity.view("Flash nonaktif")
    flash.performClick()
    assertEquals("Flash aktif", flash.contentDescription)
    flash.performClick()
    assertEquals("Flash nonaktif", flash.contentDescription)
    // A factor of 2 from zoom 1 gives 2; a factor of 10 on top would give 20 and is capped at 8.
    val detector = ScaleGestureDetector(activity, PinchZoomListener(activity, 0))
    shadowOf(detector).setScaleFactor(2f)
    PinchZoomListener(activity, 0).onScale(detector)
    shadowOf(detector).setScaleFactor(10f)
    PinchZoomListener(activity, 0).onScale(detector)
    assertEquals(8f, activity.zoom)
    activity.view("Atur ulang zoom").performClick()
    activity.view("Perkecil zoom").performClick()
    activity.view("Perbesar zoom").performClick()
    // drop(1) skips the zoom set when the camera first binds; reset gives 1.0, zooming out at 1.0
    // stays 1.0, and zooming in steps to 1.25.
    assertEquals(listOf("zoom 2.0", "zoom 8.0", "zoom 1.0", "zoom 1.0", "zoom 1.25"), device.requests.filter { it.startsWith("zoom") }.drop(1))
    val tap = TapToFocusListener(detector, activity)
    val event = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 100f, 50f, 0)
    // A tap right after the pinch sends no focus request; 400 ms later the same tap does, and its
    // ring hides again after 1.6 s.
    tap.onSingleTapUp(event)
    assertFalse(device.requests.any { it.startsWith("focus") })
    idle(400)
    tap.onSingleTapUp(event)
    assertTrue(device.requests.last().startsWith("focus"))
    val ring = ArrayList<View>().also { list -> (activity.window.decorView as android.view.ViewGroup).let { collect(it, list) } }.filterIsInstance<FocusReticleView>().single()
    assertEquals(View.VISIBLE, ring.visibility)
    idle(1600)
    assertEquals(View.INVISIBLE, ring.visibility)
    // The replacement device has no flash unit and is picked up when the camera is switched.
    CameraDevice.current = CameraDevice().apply { flashUnit = false }
    activity.view("Ganti kamera depan atau belakang").performClick()
    idle()
    flash.performClick()
    assertEquals("Flash tidak tersedia pada kamera ini.", activity.status.text)
    // A camera state error on rebinding reports that the camera can't be opened.
    device.stateError = 1
    activity.view("Ganti kamera depan atau belakang").performClick()
    idle()
    assertEquals("Kamera tidak dapat dibuka. Coba kamera lain atau buka ulang.", activity.status.text)
  }

  private fun collect(group: android.view.ViewGroup, into: MutableList<View>) {
    // Depth first, adding every descendant view, not only direct children.
    for (i in 0 until group.childCount) group.getChildAt(i).also { into += it; if (it is android.view.ViewGroup) collect(it, into) }
  }

  @Test fun switchesCameraAndFollowsLandscape() {
    val activity = open().get()
    activity.tap("Ganti kamera depan atau belakang")
    // Opening binds with 1, and the switch rebinds with 0.
    assertEquals(listOf("bind 1", "bind 0"), device.requests.filter { it.startsWith("bind") })
    // A 640 by 360 dp screen makes the next screen landscape, where the shutter's grandparent is
    // 104 dp wide.
    RuntimeEnvironment.setQualifiers("w640dp-h360dp")
    val wide = open().get()
    idle()
    assertTrue(wide.landscape)
    assertEquals(wide.getDp(104), (wide.shutter.parent.parent as View).width)
  }

  @Test fun settingsHoldPerAccount() {
    val controller = open()
    val activity = controller.get()
    activity.tap("Pengaturan kamera")
    activity.view("Tersimpan untuk akun ini di perangkat ini")
    activity.tap("Peta lokasi")
    activity.tap("70")
    activity.tap("Zoom")
    // The map row's second child shows the switch state, now "Nonaktif".
    assertEquals("Nonaktif", ((activity.view("Peta lokasi").parent.parent as android.view.ViewGroup).getChildAt(1) as TextView).text)
    activity.tap("Selesai")
    assertFalse(activity.showMap)
    controller.pause().stop().destroy()
    val again = open().get()
    // ActivitySupplier with 6, 10 and 11 reads back false, "70" and "zoom" for a new screen of the
    // same account; another account still has true, "85" and "capture".
    assertEquals(listOf(false, "70", "zoom"), listOf(6, 10, 11).map { ActivitySupplier(it, again).invoke() })
    assertEquals(listOf(true, "85", "capture"), listOf(6, 10, 11).map { ActivitySupplier(it, open(account = "jemaat-2").get()).invoke() })
  }

  @Test fun volumeKeysCaptureZoomOrPassOn() {
    val activity = open().get()
    give()
    val up = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)
    assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, up))
    assertEquals("Foto tersimpan di Pictures/ACC Mobile.", activity.saved())
    // ActivityValueFunction with 6 and "zoom" makes volume up step zoom from 1 to 1.25 instead of
    // capturing; "system" makes onKeyDown return false so the key passes on.
    ActivityValueFunction(6, activity).invoke("zoom")
    assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, up))
    assertEquals(1.25f, activity.zoom)
    ActivityValueFunction(6, activity).invoke("system")
    assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, up))
  }
}
