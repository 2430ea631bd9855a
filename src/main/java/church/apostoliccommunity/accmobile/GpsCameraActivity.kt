/*
 * Runs a CameraX screen that draws a live location stamp over the preview and paints the same
 * stamp into each saved photo. Location updates set fix, valid gates every capture, and keepFix
 * freezes the fix, the time and a short ID for the capture in progress. A photo goes from a raw
 * cache file through the capture worker's composing step to onComposed, which makes it the pending
 * file; a finished video becomes pending in onRecorded, and savePendingAsync then copies either
 * one into MediaStore. The generation counter, bumped on each pause and each photo, lets late
 * results discard themselves, while busy blocks the shutter until a save reports back.
 */
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package church.apostoliccommunity.accmobile

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.media.MediaActionSound
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextPaint
import android.text.TextUtils
import android.util.Size
import android.view.GestureDetector
import android.view.Gravity
import android.view.KeyEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import app.capture.CaptureWorker
import app.dispatch2.ActivityRunnable
import app.dispatch2.DispatchAdapter
import app.imaging.ImageFrame
import app.tasks.DispatchRunnable
import camerastate.CameraStateValue
import java.io.File
import java.io.IOException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Camera screen that stamps every photo and video with the time (WIB), the GPS fix, its address and
 * map, and who took it. Opened by AccGpsCamera.open; its settings are kept per account.
 */
class GpsCameraActivity : Activity(), LocationListener {
  /**
   * Volatile because posted tasks and callbacks read it; it is true between onResume and onPause.
   */
  @JvmField @Volatile var resumed = false
  /**
   * Seconds left on a running self-timer; 0 means no countdown, and a shutter press while it is
   * above 0 cancels the countdown.
   */
  @JvmField var remaining = 0
  /**
   * Self-timer length chosen with the timer button, 0, 3 or 10; tr also writes it into every
   * {seconds} placeholder.
   */
  @JvmField var seconds = 0
  lateinit var countdown: TextView
  lateinit var recordClock: TextView
  lateinit var status: TextView
  lateinit var shutter: ShutterButtonView
  @JvmField val handler = Handler(Looper.getMainLooper())
  /**
   * Posts onto the main looper, so provider listeners and recording events handed this executor
   * run on the UI thread.
   */
  private val onMain = Executor { handler.post(it) }
  @JvmField var videoMode = false
  @JvmField var flash = false
  /**
   * Set when a photo or save starts and cleared by the UI task that reports the outcome; while it
   * is set the shutter ignores presses.
   */
  @JvmField @Volatile var busy = false
  /**
   * Non-null only while a video records; stopVideo clears it before stopping, so a second stop
   * does nothing.
   */
  @JvmField var recording: Recording? = null
  @JvmField var recordingStarted = 0L
  /**
   * The newest location from the manager, whether or not it passes valid.
   */
  @JvmField @Volatile var fix: Location? = null
  /**
   * Whether the root was last seen wider than tall; layoutControls and the settings sheet size
   * follow it.
   */
  @JvmField var landscape = false
  /**
   * The wanted zoom ratio; applyZoom clamps it into the bound camera's range, or resets it to 1
   * when no camera is bound.
   */
  @JvmField var zoom = 1f
  @JvmField var lastPinchAt = 0L
  /**
   * Bumped on every pause and every photo; a composed photo or a queued save whose token no longer
   * matches is dropped.
   */
  @JvmField @Volatile var generation = 0
  /**
   * Whether the stamp includes the map; it starts from the account's map setting and changes with
   * the map toggle.
   */
  @JvmField @Volatile var showMap = true
  /**
   * The fix, the wall-clock time and the 8-character ID that keepFix freezes for the capture in
   * progress.
   */
  @JvmField @Volatile var capturedFix: Location? = null
  @JvmField @Volatile var capturedAt = 0L
  @JvmField @Volatile var capturedId = ""

  /**
   * Prefixes every settings key, so each account keeps its own camera settings on the same device.
   */
  private var account = ""
  private var name = ""
  private var avatar = ""
  /**
   * Picks the translation column in tr: en and zh are translated, and any other code shows the
   * text as written.
   */
  private var language = "id"
  /**
   * Each lazy value comes from an ActivitySupplier whose index selects what it builds; the cast
   * fixes its type, and nothing is built before first use.
   */
  private val prefs by lazy(ActivitySupplier(0, this) as () -> SharedPreferences)
  private val locationManager by lazy(ActivitySupplier(1, this) as () -> LocationManager)
  private val worker by lazy(ActivitySupplier(2, this) as () -> ExecutorService)
  private val scaleDetector by lazy(ActivitySupplier(3, this) as () -> ScaleGestureDetector)
  private val tapDetector by lazy(ActivitySupplier(4, this) as () -> GestureDetector)
  /**
   * Posted one second after the shutter starts the self-timer; cancelTimer removes it.
   */
  private val ticker = CountdownTicker(this)
  /**
   * Posted when a recording starts and removed by stopVideo.
   */
  private val clock = RecordingClockUpdater(this)

  /**
   * The lens that bindNow selects; the switch button flips it and rebinds.
   */
  private var lens = CameraSelector.LENS_FACING_BACK
  private var camera: Camera? = null
  private var imageCapture: ImageCapture? = null
  private var videoCapture: VideoCapture<Recorder>? = null
  /**
   * Raised by each bindCamera; onCameraBound binds only when its token is still the newest, so
   * overlapping binds collapse into the last one.
   */
  private var bindToken = 0
  /**
   * Raised by each tap to focus; hideFocusRing hides the ring only for the newest tap, so an older
   * timer cannot hide a newer ring.
   */
  private var focusToken = 0
  /**
   * The last validity result, reset to null by startLocation; the status text is rewritten only
   * when the result flips, and null differs from both answers.
   */
  private var gpsReady: Boolean? = null
  /**
   * Set when the user accepts recording without sound; it lets one startVideo skip the microphone
   * request, and that startVideo clears it.
   */
  private var silent = false

  // The photo or video that is composed but not saved yet; the shutter retries it.
  @Volatile private var pending: File? = null
  /**
   * Whether pending is a video, which picks the media collection and the result messages.
   */
  @Volatile private var pendingVideo = false
  /**
   * The folder reported by the last successful publish, shown in the saved message; it is blank
   * before Android Q.
   */
  @Volatile private var savedPlace = ""

  // What the live stamp shows beside the fix, loaded off the main thread.
  @Volatile private var liveFor: Location? = null
  /**
   * Address and map for the live stamp; compose receives its own snapshots.
   */
  @Volatile private var liveAddress: GpsPhotoAddress.Snapshot? = null
  @Volatile private var liveMap: GpsPhotoMap.Snapshot? = null
  /**
   * Fetched at most once per screen, only when the identity setting is on and an avatar URL was
   * given.
   */
  @Volatile private var avatarBitmap: Bitmap? = null
  /**
   * True while a live load runs on the worker; runUiUpdate clears it on the UI thread.
   */
  @Volatile private var loading = false
  /**
   * Elapsed-realtime start of the last live load, used for the one-minute throttle.
   */
  private var liveAt = 0L

  private lateinit var root: FrameLayout
  private lateinit var stage: FrameLayout
  private lateinit var previewView: PreviewView
  private lateinit var reticle: FocusReticleView
  private lateinit var overlay: GpsCameraOverlayView
  private lateinit var topBar: LinearLayout
  private lateinit var controls: LinearLayout
  private lateinit var shutterRow: LinearLayout
  private lateinit var flashButton: IconButtonView
  private lateinit var timerButton: IconButtonView
  private lateinit var zoomLabel: TextView
  private lateinit var photoTab: TextView
  private lateinit var videoTab: TextView
  /**
   * The settings sheet while it is open, else null; interactionAllowed refuses taps and pinches
   * while it is set.
   */
  private var sheet: View? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Exposes the screen through the companion; onDestroy clears the field only if it still points
    // here.
    active = this
    account = intent.getStringExtra("account").orEmpty()
    name = intent.getStringExtra("name").orEmpty()
    avatar = intent.getStringExtra("avatar").orEmpty()
    language = intent.getStringExtra("language") ?: "id"
    // Read before buildUi, so the first overlay draw already knows whether to leave room for the
    // map.
    showMap = prefs.getBoolean("$account:map", true)
    buildUi()
    // Request code 1 asks for camera and location together; the result starts the camera if both
    // are granted while the screen is resumed.
    if (!permitted()) requestPermissions(arrayOf(CAMERA, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), 1)
  }

  override fun onResume() {
    super.onResume()
    resumed = true
    overlay.invalidate()
    // Without the permissions nothing starts here; the permission result starts the camera and
    // location later.
    if (permitted()) start()
  }

  override fun onPause() {
    stopVideo()
    resumed = false
    // Invalidates any photo still being composed or saved, so its result is discarded when it
    // arrives.
    generation++
    cancelTimer()
    locationManager.removeUpdates(this)
    // Releases every use case; onResume binds anew through start.
    ProcessCameraProvider.getInstance(this).get().unbindAll()
    camera = null
    super.onPause()
  }

  override fun onDestroy() {
    // Another instance may already have replaced this one as active.
    if (active === this) active = null
    // Any composed photo or video that was never saved is discarded with the screen.
    deletePendingFile(this)
    super.onDestroy()
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, results: IntArray) {
    when {
      // Code 2 is the microphone request from startVideo: a grant records with sound, and a
      // refusal offers recording without sound.
      requestCode == 2 && granted(RECORD_AUDIO) -> startVideo()
      requestCode == 2 -> dialog("Izin mikrofon tidak diberikan. Rekam video tanpa suara?", "Tanpa suara", 0)
      // For any other code, the camera and location start once both are allowed; otherwise the
      // user is pointed to the app settings.
      permitted() -> if (resumed) start()
      else -> dialog("Izin kamera dan lokasi diperlukan. Buka Pengaturan untuk mengizinkan.", "Pengaturan", 1)
    }
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
    if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) return super.onKeyDown(keyCode, event)
    // The account's volume-key setting is capture, zoom or system. System passes the key on, and
    // in capture mode a held key fires the shutter only on its first press.
    when (supplierValue11(this)) {
      "zoom" -> {
        // Up multiplies by 1.25 and down by 0.8, its inverse, so one press of each returns to the
        // same ratio before clamping.
        zoom *= if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) 1.25f else 0.8f
        applyZoom()
      }
      "capture" -> if (event.repeatCount == 0) shutter.performClick()
      else -> return super.onKeyDown(keyCode, event)
    }
    // Consuming the key keeps the volume from changing as well.
    return true
  }

  // Volume keys that capture or zoom must not also reach the system.
  override fun onKeyUp(keyCode: Int, event: KeyEvent) =
    (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) && supplierValue11(this) != "system" || super.onKeyUp(keyCode, event)

  override fun onLocationChanged(location: Location) {
    fix = location
    // Compared against wall-clock time because Location.time is wall-clock.
    val ready = valid(location, System.currentTimeMillis())
    // While a recording runs, the status shows the recording state, so GPS changes do not
    // overwrite it.
    if (ready != gpsReady && recording == null) status.text = tr(if (ready) "GPS siap" else "Menunggu lokasi GPS…")
    gpsReady = ready
    overlay.invalidate()
    // Only a valid fix triggers loading the address and the map.
    if (ready) loadLive(location)
  }

  /**
   * Any provider change restarts location from scratch and picks whichever provider is still
   * usable.
   */
  override fun onProviderEnabled(provider: String) = startLocation()

  /**
   * A disabled provider also restarts location, which may fall back to the network or show that
   * GPS is off.
   */
  override fun onProviderDisabled(provider: String) = startLocation()

  private fun granted(permission: String) = checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

  /**
   * Coarse location is enough to start; fine permission only decides whether GPS may be used and
   * whether the stamp says the location is approximate.
   */
  private fun permitted() = granted(CAMERA) && (granted(ACCESS_FINE_LOCATION) || granted(ACCESS_COARSE_LOCATION))

  private fun start() {
    bindCamera()
    startLocation()
  }

  /**
   * The positive button hands choice to ActivityDialogClickListener; here 0 goes with the
   * silent-video question, 1 with the app settings and 2 with the location settings.
   */
  private fun dialog(message: String, positive: String, choice: Int) {
    AlertDialog.Builder(this).setMessage(tr(message))
      .setPositiveButton(tr(positive), ActivityDialogClickListener(choice, this))
      .setNegativeButton(tr("Batal"), null)
      .show()
  }

  private fun startLocation() {
    val manager = locationManager
    // Drops earlier requests, so only one provider feeds this listener.
    manager.removeUpdates(this)
    // Forces the next update to rewrite the status.
    gpsReady = null
    // Before Android P there is no isLocationEnabled, so any enabled provider counts as location
    // being on.
    val enabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) manager.isLocationEnabled else manager.getProviders(true).isNotEmpty()
    if (!enabled) {
      status.text = tr("GPS mati. Aktifkan Lokasi melalui Pengaturan.")
      return dialog("GPS mati. Aktifkan Lokasi melalui Pengaturan.", "Pengaturan", 2)
    }
    // GPS is tried first but needs fine permission; network is the fallback, and with neither the
    // status explains and nothing is requested.
    val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
      .firstOrNull { manager.isProviderEnabled(it) && (it != LocationManager.GPS_PROVIDER || granted(ACCESS_FINE_LOCATION)) }
      ?: return run { status.text = tr("GPS tidak tersedia. Periksa pengaturan lokasi.") }
    status.text = tr("Menunggu lokasi GPS…")
    // Asks for updates every second with no minimum distance, delivered on the main looper.
    manager.requestLocationUpdates(provider, 1000L, 0f, this, Looper.getMainLooper())
    // A cached fix shows at once, but it still has to pass valid, so an old one only sets the
    // waiting status.
    manager.getLastKnownLocation(provider)?.let(::onLocationChanged)
  }

  // Loads the address, the map and the avatar for the live stamp once per place (50 m) and minute.
  private fun loadLive(location: Location) {
    val last = liveFor
    // Example: a fix 30 m from the last loaded one and 40 s later is skipped, while one 60 m away
    // or 61 s later loads again; a load already running always skips.
    if (loading || last != null && last.distanceTo(location) <= 50f && SystemClock.elapsedRealtime() - liveAt < 60_000) return
    loading = true
    liveAt = SystemClock.elapsedRealtime()
    worker.execute {
      try {
        // The avatar is fetched only once, only with identity on and a non-blank URL.
        if (supplierValue5(this) == true && avatarBitmap == null && avatar.isNotBlank()) avatarBitmap = loadAvatar()
        liveAddress = GpsPhotoAddress.load(this, location)
        liveMap = if (showMap) GpsPhotoMap.load(this, location) else null
        // Set last, so drawStamp keeps its waiting text until the address and the map have both
        // been loaded.
        liveFor = location
      } finally {
        // Runs even when the load throws, so the UI follow-up always happens.
        runOnUiThread(GpsCameraUiTask(4, this))
      }
    }
  }

  private fun loadAvatar(): Bitmap? = try {
    // Connect and read are each limited to 3.5 s; any failure, and any image that does not decode,
    // gives null.
    val connection = URL(avatar).openConnection().apply { connectTimeout = 3500; readTimeout = 3500 }
    connection.getInputStream().use { BitmapFactory.decodeStream(it) }
  } catch (_: Exception) {
    null
  }

  private fun bindCamera() {
    // The provider is awaited asynchronously on the main thread; the token lets a newer bind
    // supersede this one, and onCameraBound also skips a paused screen.
    val token = ++bindToken
    ProcessCameraProvider.getInstance(this).addListener(GpsCameraDispatchTask(this, token, 2), onMain)
  }

  private fun bindNow() {
    val provider = ProcessCameraProvider.getInstance(this).get()
    // Everything is unbound first, so a rebind after a lens switch or a settings change starts
    // clean.
    provider.unbindAll()
    camera = null
    // The resolution setting is WIDTHxHEIGHT, so 1920x1440 gives a width of 1920 and a height of
    // 1440.
    val (width, height) = (supplierValue9(this) as String).split("x").map { it.toInt() }
    val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
    // JPEG quality comes from the quality setting, 85 by default; the flash mode follows the
    // current flag.
    imageCapture = ImageCapture.Builder().setTargetResolution(Size(width, height))
      .setJpegQuality((supplierValue10(this) as String).toInt())
      .setFlashMode(if (flash) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF).build()
    videoCapture = VideoCapture.withOutput(Recorder.Builder().build())
    val selector = if (lens == CameraSelector.LENS_FACING_BACK) CameraSelector.DEFAULT_BACK_CAMERA else CameraSelector.DEFAULT_FRONT_CAMERA
    val bound = try {
      // Preview, photo and video share one binding, so switching between photo and video mode
      // needs no rebind.
      provider.bindToLifecycle(this, selector, preview, imageCapture!!, videoCapture!!)
    } catch (_: Exception) {
      // A camera that cannot be bound leaves camera null, which blocks capture, focus and the
      // flash button.
      status.text = tr("Kamera tidak tersedia.")
      return
    }
    camera = bound
    // The other lens may have no flash, so the flag is dropped rather than left on for a camera
    // that cannot use it.
    if (flash && !bound.cameraInfo.hasFlashUnit()) flash = false
    bound.cameraInfo.observeCameraState(DispatchAdapter(0, this)::map)
    // Re-clamps the kept zoom into the new camera's range.
    applyZoom()
    refreshControls()
  }

  /**
   * Tap focus and pinch zoom need a bound camera, a resumed screen and no open settings sheet.
   */
  fun interactionAllowed() = camera != null && sheet == null && resumed

  fun applyZoom() {
    val range = camera?.cameraInfo?.zoomState
    // Without a bound camera the ratio resets to 1; otherwise, for example, 12 on a camera whose
    // maximum is 10 becomes 10.
    zoom = if (range == null) 1f else zoom.coerceIn(range.minZoomRatio, range.maxZoomRatio)
    camera?.cameraControl?.setZoomRatio(zoom)
    // The US locale keeps the label as 2.5x with a dot in every language.
    zoomLabel.text = String.format(Locale.US, "%.1fx", zoom)
  }

  fun focusAt(x: Float, y: Float) {
    val control = camera?.cameraControl ?: return
    if (!interactionAllowed()) return
    // The point is normalized against the preview's own size in view pixels.
    val point = SurfaceOrientedMeteringPointFactory(previewView.width.toFloat(), previewView.height.toFloat()).createPoint(x, y)
    control.startFocusAndMetering(FocusMeteringAction.Builder(point).build())
    reticle.centerX = x
    reticle.centerY = y
    reticle.visibility = View.VISIBLE
    reticle.invalidate()
    // Each tap gets a new token, and the ring hides 1.5 s later only if no newer tap came.
    handler.postDelayed(GpsCameraDispatchTask(++focusToken, this), 1500)
  }

  fun cancelTimer() {
    remaining = 0
    handler.removeCallbacks(ticker)
    // The guards allow a call before the views exist.
    if (::countdown.isInitialized) countdown.text = ""
    if (::shutter.isInitialized) shutter.setTimerActive(false)
  }

  // Shows why the fix cannot stamp a capture, or says yes.
  private fun fixReady(): Boolean {
    val current = fix
    // The status names why the capture is refused; in the else branch the return exits the
    // function with true and leaves the status untouched.
    status.text = tr(
      when {
        current == null -> "Lokasi belum tersedia. Periksa izin dan GPS."
        !valid(current, System.currentTimeMillis()) -> "GPS belum valid atau sudah kedaluwarsa. Tunggu lokasi baru lalu jepret lagi."
        else -> return true
      },
    )
    return false
  }

  private fun keepFix() {
    // A copy, so later updates to fix cannot change the stamp of this capture.
    capturedFix = Location(checkNotNull(fix))
    capturedAt = System.currentTimeMillis()
    // The first 8 characters of a random UUID, all hex digits, upper-cased; the ID names the files
    // and is printed on the photo.
    capturedId = UUID.randomUUID().toString().take(8).uppercase(Locale.ROOT)
  }

  fun takePhoto() {
    val capture = imageCapture
    // A missing or outdated fix refuses the photo and leaves a message in the status.
    if (busy || capture == null || camera == null || !fixReady()) return
    // Blocks a second shutter press until a save outcome clears it.
    busy = true
    // This photo's token; a pause or a newer photo before composition ends makes onComposed
    // discard the result.
    val index = ++generation
    keepFix()
    // The raw, unstamped capture is written to the cache first.
    val raw = File(cacheDir, "raw-$capturedId.jpg")
    // The worker executor is passed, so both callbacks run off the main thread.
    capture.takePicture(
      ImageCapture.OutputFileOptions.Builder(raw).build(),
      worker,
      object : ImageCapture.OnImageSavedCallback {
        // The pending photo record carries the raw file and the token into the composing step.
        override fun onImageSaved(output: ImageCapture.OutputFileResults) =
          composeCapture(CaptureWorker(worker).apply { pendingPhoto = PendingPhoto(raw, this@GpsCameraActivity, index) }, ImageFrame(output.savedUri))

        override fun onError(exception: ImageCaptureException) {
          // The raw file is dropped, and the UI follow-up runs on the main thread.
          raw.delete()
          runOnUiThread(GpsCameraUiTask(10, this@GpsCameraActivity))
        }
      },
    )
  }

  // Composes the capture with the stamp on the capture's worker (DispatchRunnable type 14).
  private fun composeCapture(worker: CaptureWorker, frame: ImageFrame) = worker.executor.execute(DispatchRunnable(worker, 14, frame))

  /** Continues a composed photo on the UI thread: it becomes the pending item and is saved. */
  fun onComposed(index: Int, file: File, address: GpsPhotoAddress.Snapshot?) {
    // A result from before a pause or a newer photo: the stamped file is deleted and nothing is
    // saved.
    if (index != generation) {
      file.delete()
      return
    }
    // The address fetched for the capture also refreshes the live stamp.
    if (address != null) liveAddress = address
    // Only one pending item is kept, so an older unsaved one is deleted.
    pending?.delete()
    pending = file
    pendingVideo = false
    // Handed to the worker for saving with the photo's token, so a pause in between still cancels
    // the save.
    worker.execute(GpsCameraDispatchTask(this, index, 1))
  }

  fun startVideo() {
    val capture = videoCapture
    if (busy || recording != null || capture == null || camera == null || !fixReady()) return
    // mic is the account's microphone setting; sound needs both that setting and the permission.
    val mic = supplierValue7(this) == true
    val sound = mic && granted(RECORD_AUDIO)
    // Unless the user already accepted silence, a missing permission is requested instead; the
    // answer comes back as request 2 and retries startVideo.
    if (mic && !sound && !silent) return requestPermissions(arrayOf(RECORD_AUDIO), 2)
    // The silent answer holds for this one recording only.
    silent = false
    keepFix()
    // The video is written straight into the cache, named ACC_ plus the Jakarta time as
    // yyyyMMdd_HHmmss plus the ID.
    val file = File(cacheDir, "ACC_${fileTime(capturedAt)}_$capturedId.mp4")
    // Events arrive on the main thread, and only the finalize event is handled, for success and
    // failure alike.
    recording = try {
      capture.output.prepareRecording(this, FileOutputOptions.Builder(file).build())
        .apply { if (sound) withAudioEnabled() }
        .start(onMain) { if (it is VideoRecordEvent.Finalize) onRecorded(it) }
    } catch (_: Exception) {
      status.text = tr("Video tidak dapat dimulai. Coba lagi.")
      return
    }
    recordingStarted = SystemClock.elapsedRealtime()
    status.text = tr(if (sound) "Merekam dengan suara" else "Merekam tanpa suara")
    // With flash on, the torch lights the whole recording; stopVideo turns it off again.
    if (flash) camera?.cameraControl?.enableTorch(true)
    handler.post(clock)
    refreshControls()
  }

  fun stopVideo() {
    val current = recording ?: return
    // Cleared before stop, so a repeated call returns early.
    recording = null
    handler.removeCallbacks(clock)
    // The file is not final yet; it arrives with the finalize event in onRecorded.
    current.stop()
    recordClock.text = ""
    if (flash) camera?.cameraControl?.enableTorch(false)
    refreshControls()
  }

  private fun onRecorded(event: VideoRecordEvent.Finalize) {
    when (event.error) {
      // A good recording replaces any older pending item and is queued for saving at once with the
      // current generation.
      VideoRecordEvent.Finalize.ERROR_NONE -> {
        pending?.delete()
        pending = event.file
        pendingVideo = true
        // Keeps the shutter from starting anything else until the save reports back.
        busy = true
        status.text = tr("Menyimpan video…")
        worker.execute(GpsCameraDispatchTask(this, generation, 1))
      }
      VideoRecordEvent.Finalize.ERROR_INSUFFICIENT_STORAGE -> status.text = tr("Rekaman gagal disimpan. Periksa ruang kosong lalu coba lagi.")
      else -> status.text = tr("Rekaman gagal diproses. Coba lagi.")
    }
    // A failed recording's file is removed; it never became pending, so the shutter cannot retry
    // it.
    if (event.error != VideoRecordEvent.Finalize.ERROR_NONE) event.file.delete()
  }

  // Copies a composed photo or a video into the shared media store; returns the folder it went to.
  private fun publish(file: File, video: Boolean): String {
    // Photos go to Pictures and videos to Movies, each in a subfolder named after the app.
    val folder = (if (video) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES) + "/" + getString(R.string.app_name)
    // From Android Q the entry is placed by relative path and kept pending, hidden from other
    // apps, until it is fully written.
    val modern = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    val values = ContentValues().apply {
      put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
      put(MediaStore.MediaColumns.MIME_TYPE, if (video) "video/mp4" else "image/jpeg")
      if (modern) put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
      if (modern) put(MediaStore.MediaColumns.IS_PENDING, 1)
    }
    val target = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    // A failed insert throws IOException, which savePendingAsync reports as a save failure.
    val uri = contentResolver.insert(target, values) ?: throw IOException("insert")
    try {
      (contentResolver.openOutputStream(uri) ?: throw IOException("open")).use { out -> file.inputStream().use { it.copyTo(out) } }
      // Clearing IS_PENDING makes the finished file visible.
      if (modern) contentResolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
    } catch (e: Exception) {
      // A failed copy deletes the half-written entry before the error propagates.
      contentResolver.delete(uri, null, null)
      throw e
    }
    // Older versions report no folder, and placeText then shows a generic phrase.
    if (!modern) return ""
    // Reads back the folder the system actually used, without its trailing slash, such as Pictures
    // followed by the app name.
    return contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.RELATIVE_PATH), null, null, null)
      ?.use { if (it.moveToFirst()) it.getString(0) else null }.orEmpty().trimEnd('/')
  }

  /**
   * Puts the saved folder into {location}; a blank folder gives a translated generic phrase
   * instead.
   */
  private fun placeText(text: String) = tr(text).replace("{location}", savedPlace.ifBlank { tr("lokasi pilihan Anda") })

  private fun onShutter() {
    // Order matters: a press first cancels a countdown, then stops a recording, then is ignored
    // while busy, then retries an unsaved pending item, and only then starts a new capture.
    when {
      remaining > 0 -> cancelTimer()
      recording != null -> stopVideo()
      busy -> Unit
      pending != null -> {
        busy = true
        worker.execute(GpsCameraDispatchTask(this, generation, 1))
      }
      // With a timer set, the capture waits and the countdown ticker takes over from here.
      seconds > 0 -> {
        remaining = seconds
        countdown.text = remaining.toString()
        shutter.setTimerActive(true)
        handler.postDelayed(ticker, 1000)
      }
      videoMode -> startVideo()
      else -> takePhoto()
    }
  }

  private fun setMode(video: Boolean) {
    // The mode cannot change during a recording or a countdown, and choosing the current mode does
    // nothing.
    if (recording != null || remaining > 0 || video == videoMode) return
    videoMode = video
    refreshControls()
  }

  private fun refreshControls() {
    flashButton.contentDescription = tr(if (flash) "Flash aktif" else "Flash nonaktif")
    // tr fills {seconds} with the current timer length.
    timerButton.contentDescription = tr(if (seconds == 0) "Timer nonaktif" else "Timer {seconds} detik")
    flashButton.invalidate()
    timerButton.invalidate()
    photoTab.setTextColor(if (videoMode) Color.WHITE else Accent)
    videoTab.setTextColor(if (videoMode) Accent else Color.WHITE)
    // Keeps the shutter's timer look in step with remaining.
    shutter.setTimerActive(remaining > 0)
  }

  /**
   * Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, and adding 0.5 gives 8.
   */
  fun getDp(value: Int) = (value * resources.displayMetrics.density + 0.5f).toInt()

  fun tr(text: String): String {
    // en picks column 0 and zh column 1 of an entry; any other language, and any text without an
    // entry, stays as written.
    val index = listOf("en", "zh").indexOf(language)
    val translated = if (index < 0) text else ((LocalizedStrings.strings as Map<String, Array<String>>)[text]?.get(index) ?: text)
    // Runs on every string, translated or not, so any text can carry {seconds}.
    return translated.replace("{seconds}", seconds.toString())
  }

  /** The check-in rule: a real fix, within 50 m, at most 60 s old. */
  fun valid(location: Location?, now: Long) =
    location != null && !location.isFromMockProvider && location.hasAccuracy() && location.accuracy <= 50f && now - location.time <= 60_000

  fun transparentControl(view: View) = view.setBackgroundColor(Color.TRANSPARENT)

  fun drawStamp(canvas: Canvas, right: Float, bottom: Float, location: Location?, now: Long) {
    // No fix gives no address line; a fix without a finished live load shows the waiting text;
    // after a load, a missing address shows the hint to check the connection.
    val address = when {
      location == null -> ""
      liveFor == null -> tr("Menunggu lokasi…")
      else -> liveAddress?.text ?: tr("Alamat belum tersedia · periksa koneksi internet")
    }
    // The live overlay scales by screen density, so the stamp keeps the same dp size on every
    // screen.
    paintStamp(canvas, right, bottom, location, now, liveMap?.bitmap, address, null, resources.displayMetrics.density)
  }

  fun compose(file: File, location: Location, capturedAt: Long, capturedId: String, map: GpsPhotoMap.Snapshot?, address: GpsPhotoAddress.Snapshot?): File {
    // Decoded mutable, so the stamp can be painted straight onto the photo.
    val bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inMutable = true }) ?: throw IOException("decode")
    val text = address?.text ?: tr("Alamat belum tersedia · periksa koneksi internet")
    // The short side counts as 360 units, so the stamp is a fixed share of the photo; a 3000-pixel
    // short side gives about 8.33 pixels per unit.
    paintStamp(Canvas(bitmap), bitmap.width.toFloat(), bitmap.height.toFloat(), location, capturedAt, map?.bitmap, text, capturedId, minOf(bitmap.width, bitmap.height) / 360f)
    val out = File(cacheDir, "ACC_${fileTime(capturedAt)}_$capturedId.jpg")
    // Re-encoded at the quality setting, and check turns a failed compress into an exception.
    out.outputStream().use { check(bitmap.compress(Bitmap.CompressFormat.JPEG, (supplierValue10(this) as String).toInt(), it)) }
    // The full-size bitmap is released as soon as the file is written.
    bitmap.recycle()
    return out
  }

  /**
   * Uses Jakarta time, so file names match the WIB time on the stamp.
   */
  private fun fileTime(time: Long) = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).apply { timeZone = Jakarta }.format(Date(time))

  // The stamp: a dark panel at the bottom left with the map, the identity, the time, the fix and the address; unit is pixels per dp.
  private fun paintStamp(canvas: Canvas, right: Float, bottom: Float, location: Location?, time: Long, map: Bitmap?, address: String, id: String?, unit: Float) {
    val pad = 8 * unit
    val withMap = showMap && location != null
    val mapWidth = if (withMap) 84 * unit else 0f
    // Text starts after the outer and inner pad, plus the map and one more pad when the map shows;
    // with unit 1 that is 16 + 84 + 8 = 108.
    val textLeft = 2 * pad + if (withMap) mapWidth + pad else 0f
    // Room for text before the inner and outer pad on the right; a 360-unit canvas with the map
    // leaves 360 - 8 - 108 - 8 = 236.
    val width = right - pad - textLeft - pad
    // A canvas too narrow for any text gets no stamp at all.
    if (width <= 0) return
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = 11 * unit; setShadowLayer(unit, 0f, unit / 2, Color.BLACK) }
    val bold = TextPaint(paint).apply { typeface = Typeface.DEFAULT_BOLD; textSize = 13 * unit }
    // The name and avatar show only when the identity setting is on and a name was given.
    val identity = supplierValue5(this) == true && name.isNotBlank()
    // The first line is always the time in Jakarta time with a WIB suffix.
    val lines = mutableListOf(SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).apply { timeZone = Jakarta }.format(Date(time)) + " " + tr("WIB"))
    if (location == null) {
      lines += tr("Menunggu GPS…")
    } else {
      lines += String.format(Locale.US, "%.6f, %.6f  ±%.0f m", location.latitude, location.longitude, location.accuracy)
      // Each non-blank line of the address becomes its own stamp line.
      lines += address.split("\n").filter { it.isNotBlank() }
      // Without fine permission the fix is marked as approximate.
      if (!granted(ACCESS_FINE_LOCATION)) lines += tr("Lokasi perkiraan")
      // Only saved photos carry an ID; the live overlay passes null.
      if (id != null) lines += "ID $id"
    }
    val line = 15 * unit
    val header = if (identity) 26 * unit else 0f
    // Tall enough for the header and the lines but never shorter than the map; with unit 1,
    // identity and 5 lines, 26 + 75 = 101, and 16 of padding gives 117.
    val height = maxOf(header + lines.size * line, if (withMap) 60 * unit else 0f) + 2 * pad
    // The panel ends one pad above the bottom edge.
    val top = bottom - pad - height
    canvas.drawRoundRect(RectF(pad, top, right - pad, bottom - pad), pad, pad, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x99000000.toInt() })
    if (withMap) {
      val box = RectF(2 * pad, top + pad, 2 * pad + mapWidth, top + pad + 60 * unit)
      // Before the map loads, a light placeholder box with a short note keeps the layout the same.
      if (map != null) {
        canvas.drawBitmap(map, null, box, Paint(Paint.FILTER_BITMAP_FLAG))
      } else {
        canvas.drawRect(box, Paint().apply { color = 0x55FFFFFF })
        val small = TextPaint(paint).apply { textSize = 8 * unit; textAlign = Paint.Align.CENTER }
        canvas.drawText(TextUtils.ellipsize(tr("Peta belum tersedia"), small, mapWidth - unit * 4, TextUtils.TruncateAt.END).toString(), box.centerX(), box.centerY(), small)
      }
    }
    var y = top + pad
    if (identity) {
      val size = 22 * unit
      val face = avatarBitmap
      val circle = RectF(textLeft, y, textLeft + size, y + size)
      // A loaded avatar is clipped to a circle; otherwise the first letter of the name is drawn on
      // an accent disc.
      if (face != null) {
        canvas.save()
        canvas.clipPath(android.graphics.Path().apply { addOval(circle, android.graphics.Path.Direction.CW) })
        canvas.drawBitmap(face, null, circle, Paint(Paint.FILTER_BITMAP_FLAG))
        canvas.restore()
      } else {
        canvas.drawOval(circle, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Accent })
        val initial = TextPaint(bold).apply { textAlign = Paint.Align.CENTER }
        // Dropping the baseline by a third of the text size roughly centres the letter in the
        // disc.
        canvas.drawText(name.take(1).uppercase(), circle.centerX(), circle.centerY() + bold.textSize / 3, initial)
      }
      // The name gets the width left after the avatar and a pad, cut with an ellipsis to fit.
      canvas.drawText(TextUtils.ellipsize(name, bold, width - size - pad, TextUtils.TruncateAt.END).toString(), textLeft + size + pad, y + size * 0.7f, bold)
      y += header
    }
    for (text in lines) {
      // y advances first, so each baseline sits 4 units above the bottom of its 15-unit slot.
      y += line
      // Lines that are too long are cut with an ellipsis, not wrapped.
      canvas.drawText(TextUtils.ellipsize(text, paint, width, TextUtils.TruncateAt.END).toString(), textLeft, y - 4 * unit, paint)
    }
  }

  private fun buildUi() {
    root = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }
    stage = FrameLayout(this)
    previewView = PreviewView(this)
    reticle = FocusReticleView(this)
    overlay = GpsCameraOverlayView(this)
    // Preview, focus ring and overlay stack in this order, so the stamp draws over both.
    listOf(previewView, reticle, overlay).forEach { stage.addView(it, MATCH_PARENT, MATCH_PARENT) }
    // Every touch goes to both detectors, for pinch zoom and tap focus; returning true keeps the
    // rest of the gesture coming.
    previewView.setOnTouchListener { _, event ->
      scaleDetector.onTouchEvent(event)
      tapDetector.onTouchEvent(event)
      true
    }
    previewView.addOnLayoutChangeListener(PreviewLayoutListener(1, this))
    root.addView(stage)
    flashButton = icon("flash", "Flash nonaktif", 1)
    timerButton = icon("timer", "Timer nonaktif", 2)
    topBar = LinearLayout(this).apply {
      gravity = Gravity.CENTER_VERTICAL
      addView(icon("back", "Kembali", 0))
      // A weighted spacer pushes flash, timer and settings to the right edge.
      addView(View(context), LinearLayout.LayoutParams(0, 1, 1f))
      addView(flashButton)
      addView(timerButton)
      addView(icon("settings", "Pengaturan kamera", 3))
    }
    root.addView(topBar, FrameLayout.LayoutParams(MATCH_PARENT, getDp(56), Gravity.TOP))
    status = label(13f).apply { background = GradientDrawable().apply { setColor(0x88000000.toInt()); cornerRadius = getDp(12).toFloat() } }
    root.addView(status, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL).apply { topMargin = getDp(60) })
    recordClock = label(15f).apply { setTextColor(0xFFEF4444.toInt()) }
    root.addView(recordClock, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL).apply { topMargin = getDp(96) })
    countdown = label(72f).apply { typeface = Typeface.DEFAULT_BOLD }
    root.addView(countdown, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
    // Tapping the zoom label resets it to 1x.
    zoomLabel = chip("1.0x", "Atur ulang zoom") { zoom = 1f; applyZoom() }
    // Minus divides and plus multiplies by 1.25, each clamped by applyZoom.
    val zoomRow = row(
      chip("−", "Perkecil zoom") { zoom /= 1.25f; applyZoom() },
      zoomLabel,
      chip("+", "Perbesar zoom") { zoom *= 1.25f; applyZoom() },
    )
    photoTab = chip(tr("Foto"), "Foto") { setMode(false) }
    videoTab = chip(tr("Video"), "Video") { setMode(true) }
    shutter = ShutterButtonView(this).apply { setOnClickListener(ActivityClickListener(5, this@GpsCameraActivity)) }
    // The empty view balances the switch button so that the shutter stays centred.
    shutterRow = row(View(this).apply { layoutParams = LinearLayout.LayoutParams(getDp(48), getDp(48)) }, shutter, icon("switch", "Ganti kamera depan atau belakang", 4))
    shutter.layoutParams = LinearLayout.LayoutParams(getDp(76), getDp(76)).apply { setMargins(getDp(20), 0, getDp(20), 0) }
    controls = LinearLayout(this).apply {
      orientation = LinearLayout.VERTICAL
      gravity = Gravity.CENTER
      setBackgroundColor(0xCC000000.toInt())
      setPadding(0, getDp(6), 0, getDp(10))
      addView(zoomRow)
      addView(row(photoTab, videoTab))
      addView(shutterRow)
    }
    root.addView(controls)
    root.addOnLayoutChangeListener(PreviewLayoutListener(0, this))
    // landscape starts false, so the first layout is portrait until a layout change reports a
    // wider root.
    layoutControls()
    setContentView(root)
    refreshControls()
    // Shown until the first location result rewrites it.
    status.text = tr("Menunggu lokasi GPS…")
  }

  // Portrait: the controls are a bar under the preview; landscape: a 104 dp column at the right.
  private fun layoutControls() {
    controls.layoutParams = if (landscape) {
      FrameLayout.LayoutParams(getDp(104), MATCH_PARENT, Gravity.END)
    } else {
      FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM)
    }
    // In the narrow column every row stands upright and the shutter needs no balancing space.
    for (i in 0 until controls.childCount) (controls.getChildAt(i) as LinearLayout).orientation = if (landscape) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
    // The balancing spacer is hidden in the column.
    shutterRow.getChildAt(0).visibility = if (landscape) View.GONE else View.VISIBLE
    // In portrait, the preview stops 190 dp above the bottom to leave room for the control bar.
    stage.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply { bottomMargin = if (landscape) 0 else getDp(190) }
    (topBar.layoutParams as FrameLayout.LayoutParams).rightMargin = if (landscape) getDp(104) else 0
    root.requestLayout()
  }

  private fun label(size: Float) = TextView(this).apply {
    setTextColor(Color.WHITE)
    textSize = size
    gravity = Gravity.CENTER
    setPadding(getDp(10), getDp(4), getDp(10), getDp(4))
    setShadowLayer(3f, 0f, 1f, Color.BLACK)
  }

  private fun chip(text: String, description: String, click: View.OnClickListener) = label(14f).apply {
    this.text = text
    contentDescription = tr(description)
    minWidth = getDp(48)
    minHeight = getDp(40)
    setOnClickListener(click)
  }

  private fun row(vararg views: View) = LinearLayout(this).apply {
    gravity = Gravity.CENTER
    views.forEach { addView(it) }
  }

  private fun icon(name: String, description: String, click: Int) = IconButtonView(this, name).apply {
    contentDescription = tr(description)
    layoutParams = LinearLayout.LayoutParams(getDp(48), getDp(48))
    setOnClickListener(ActivityClickListener(click, this@GpsCameraActivity))
  }

  private fun openSettings() {
    // Only one sheet can be open at a time.
    if (sheet != null) return
    val list = LinearLayout(this).apply {
      orientation = LinearLayout.VERTICAL
      setPadding(getDp(16), getDp(16), getDp(16), getDp(16))
      addView(label(18f).apply { text = tr("Pengaturan kamera"); gravity = Gravity.START; typeface = Typeface.DEFAULT_BOLD })
      addView(label(12f).apply { text = tr("Tersimpan untuk akun ini di perangkat ini"); gravity = Gravity.START; alpha = 0.7f })
      // The two numbers pick the value supplier and the value function behind each setting.
      addView(toggle("Identitas pada foto", "Nama dan avatar", 5, 0))
      addView(toggle("Peta lokasi", "Thumbnail dan pin lokasi", 6, 1))
      addView(toggle("Mikrofon", "Rekam suara dalam video", 7, 2))
      addView(toggle("Bunyi shutter", "Bunyi setelah foto tersimpan", 8, 3))
      // Only the listed resolutions are offered, and onResolutionChanged rejects anything else.
      addView(choice("Resolusi foto", Resolutions.map { it to it }, 9, 4))
      addView(choice("Kualitas JPEG", listOf("70", "85", "95").map { it to it }, 10, 5))
      addView(choice("Tombol volume", listOf("capture" to tr("Jepret"), "zoom" to tr("Zoom"), "system" to tr("Sistem")), 11, 6))
      // Opens the system location settings directly, with no dialog.
      addView(label(15f).apply { text = tr("Pengaturan lokasi perangkat"); gravity = Gravity.START; setOnClickListener { onDialogChoice2(this@GpsCameraActivity, null, 0) } })
      addView(chip(tr("Selesai"), "Selesai") { closeSettings() }.apply { setTextColor(Accent); typeface = Typeface.DEFAULT_BOLD })
    }
    list.background = GradientDrawable().apply { setColor(0xFF202124.toInt()); cornerRadius = getDp(16).toFloat() }
    sheet = ScrollView(this).apply { addView(list) }
    // In landscape the sheet is 420 dp wide and centred; in portrait it spans the full width.
    root.addView(sheet, FrameLayout.LayoutParams(if (landscape) getDp(420) else MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
  }

  private fun closeSettings() {
    // Does nothing when no sheet is open.
    root.removeView(sheet ?: return)
    sheet = null
  }

  /**
   * The title and detail take the remaining width, and the end view sits at the right.
   */
  private fun settingRow(title: String, detail: String, end: View) = LinearLayout(this).apply {
    gravity = Gravity.CENTER_VERTICAL
    setPadding(0, getDp(8), 0, getDp(4))
    addView(LinearLayout(context).apply {
      orientation = LinearLayout.VERTICAL
      addView(label(15f).apply { text = tr(title); gravity = Gravity.START })
      addView(label(12f).apply { text = tr(detail); gravity = Gravity.START; alpha = 0.7f })
    }, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
    addView(end)
  }

  private fun toggle(title: String, detail: String, get: Int, set: Int): View {
    val value = ActivitySupplier(get, this)
    val change = ActivityValueFunction(set, this) as (Any?) -> Any?
    val state = label(14f)
    // Reads the value afresh on each call, so the label follows what was actually saved.
    val show = { state.text = tr(if (value() == true) "Aktif" else "Nonaktif"); state.setTextColor(if (value() == true) Accent else Color.GRAY) }
    show()
    return settingRow(title, detail, state).apply {
      setOnClickListener {
        // Anything other than true counts as off, so a tap always stores the opposite of what the
        // label showed.
        change(value() != true)
        show()
      }
    }
  }

  private fun choice(title: String, options: List<Pair<String, String>>, get: Int, set: Int): View {
    val value = ActivitySupplier(get, this)
    val change = ActivityValueFunction(set, this) as (Any?) -> Any?
    val chips = options.map { (key, text) -> chip(text, text) { change(key) }.apply { tag = key } }
    // The chip whose key equals the current value is highlighted.
    val show = { chips.forEach { it.setTextColor(if (it.tag == value()) Accent else Color.WHITE) } }
    // Replaces each chip's first listener with one that also refreshes the highlight.
    chips.forEach { chip -> chip.setOnClickListener { change(chip.tag); show() } }
    show()
    return LinearLayout(this).apply {
      orientation = LinearLayout.VERTICAL
      addView(label(15f).apply { text = tr(title); gravity = Gravity.START })
      addView(row(*chips.toTypedArray()))
    }
  }

  private fun saveSetting(key: String, value: Any) {
    // Booleans are stored as booleans and anything else as its string, under account:key; apply
    // writes in the background.
    prefs.edit().apply { if (value is Boolean) putBoolean("$account:$key", value) else putString("$account:$key", value.toString()) }.apply()
  }

  /**
   * A device with no screen for the intent gets a status message instead of a crash.
   */
  private fun openSettingsScreen(intent: Intent) = try {
    startActivity(intent)
  } catch (_: Exception) {
    status.text = tr("GPS tidak tersedia. Periksa pengaturan lokasi.")
  }

  companion object {
    /**
     * The open screen, if any; onCreate sets it and onDestroy clears it.
     */
    @JvmField @Volatile var active: GpsCameraActivity? = null

    private const val Accent = -14498466
    /**
     * Every time on the stamp and in file names uses this zone.
     */
    private val Jakarta = TimeZone.getTimeZone("Asia/Jakarta")
    /**
     * Resolution choices as WIDTHxHEIGHT; the second one is the default.
     */
    private val Resolutions = listOf("1280x960", "1920x1440", "4000x3000")

    /**
     * The back icon closes the screen.
     */
    @JvmStatic fun onClickHandler0(activity: GpsCameraActivity, view: View) = activity.finish()

    @JvmStatic fun onClickHandler1(activity: GpsCameraActivity, view: View) {
      val camera = activity.camera ?: return
      // Without a flash unit, the toggle is refused with a message.
      if (!camera.cameraInfo.hasFlashUnit()) {
        activity.status.text = activity.tr("Flash tidak tersedia pada kamera ini.")
        return
      }
      activity.flash = !activity.flash
      // Applies to the next photo without a rebind.
      activity.imageCapture?.flashMode = if (activity.flash) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
      // During a recording, the torch follows the flag at once.
      if (activity.recording != null) camera.cameraControl.enableTorch(activity.flash)
      activity.refreshControls()
    }

    // The timer steps through off, 3 s and 10 s.
    @JvmStatic fun onClickHandler2(activity: GpsCameraActivity, view: View) {
      // The timer cannot change during a countdown or a recording.
      if (activity.remaining > 0 || activity.recording != null) return
      activity.seconds = when (activity.seconds) { 0 -> 3; 3 -> 10; else -> 0 }
      activity.refreshControls()
    }

    @JvmStatic fun onClickHandler3(activity: GpsCameraActivity, view: View) = activity.openSettings()

    @JvmStatic fun onClickHandler4(activity: GpsCameraActivity, view: View) {
      // Switching is refused during a recording or a save.
      if (activity.recording != null || activity.busy) return
      activity.lens = if (activity.lens == CameraSelector.LENS_FACING_BACK) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
      // Zoom resets because the other lens has its own range.
      activity.zoom = 1f
      activity.bindCamera()
    }

    @JvmStatic fun onClickHandler5(activity: GpsCameraActivity, view: View) = activity.onShutter()

    @JvmStatic fun onDialogChoice0(activity: GpsCameraActivity, dialog: DialogInterface?, which: Int) {
      // Lets the next startVideo skip the microphone request and record without sound.
      activity.silent = true
      activity.startVideo()
    }

    /**
     * Opens this app's system details page, where permissions can be granted.
     */
    @JvmStatic fun onDialogChoice1(activity: GpsCameraActivity, dialog: DialogInterface?, which: Int) =
      activity.openSettingsScreen(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))

    @JvmStatic fun onDialogChoice2(activity: GpsCameraActivity, dialog: DialogInterface?, which: Int) =
      activity.openSettingsScreen(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))

    @JvmStatic fun onPreviewLayout(activity: GpsCameraActivity, view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
      // Wider than tall counts as landscape; a square counts as portrait.
      val wide = right - left > bottom - top
      // Only a change of orientation triggers a relayout.
      if (wide == activity.landscape) return
      activity.landscape = wide
      // Posted, so the new layout params are applied after the current layout pass.
      activity.handler.post { activity.layoutControls() }
    }

    // A new preview size moves every point, so the focus ring goes and the stamp is redrawn.
    @JvmStatic fun onPreviewLayoutChange(activity: GpsCameraActivity, view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
      activity.reticle.visibility = View.INVISIBLE
      activity.overlay.invalidate()
    }

    /**
     * All settings share one private store, with the account as the key prefix.
     */
    @JvmStatic fun supplierValue0(activity: GpsCameraActivity): Any? = activity.getSharedPreferences("gps-camera", MODE_PRIVATE)
    @JvmStatic fun supplierValue1(activity: GpsCameraActivity): Any? = activity.getSystemService(LOCATION_SERVICE)
    // One worker thread that ends when idle, so a save that arrives after the screen closed still runs.
    @JvmStatic fun supplierValue2(activity: GpsCameraActivity): Any? = ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, LinkedBlockingQueue())
    /**
     * Pinch zoom.
     */
    @JvmStatic fun supplierValue3(activity: GpsCameraActivity): Any? = ScaleGestureDetector(activity, PinchZoomListener(activity, 0))
    @JvmStatic fun supplierValue4(activity: GpsCameraActivity): Any? = GestureDetector(activity, TapToFocusListener(activity.scaleDetector, activity))
    /**
     * Defaults when unset: identity, microphone and shutter sound on, resolution 1920x1440,
     * quality 85, volume keys capture.
     */
    @JvmStatic fun supplierValue5(activity: GpsCameraActivity): Any? = activity.prefs.getBoolean("${activity.account}:identity", true)
    @JvmStatic fun supplierValue6(activity: GpsCameraActivity): Any? = activity.showMap
    @JvmStatic fun supplierValue7(activity: GpsCameraActivity): Any? = activity.prefs.getBoolean("${activity.account}:mic", true)
    @JvmStatic fun supplierValue8(activity: GpsCameraActivity): Any? = activity.prefs.getBoolean("${activity.account}:sound", true)
    @JvmStatic fun supplierValue9(activity: GpsCameraActivity): Any? = activity.prefs.getString("${activity.account}:resolution", Resolutions[1])
    @JvmStatic fun supplierValue10(activity: GpsCameraActivity): Any? = activity.prefs.getString("${activity.account}:quality", "85")
    @JvmStatic fun supplierValue11(activity: GpsCameraActivity): Any? = activity.prefs.getString("${activity.account}:volume", "capture")

    @JvmStatic fun onIdentityChanged(activity: GpsCameraActivity, value: Boolean): Any? {
      // Clearing liveFor makes the next fix reload, which also fetches the avatar if identity was
      // just turned on.
      activity.liveFor = null
      return activity.saveSetting("identity", value)
    }

    @JvmStatic fun onMapChanged(activity: GpsCameraActivity, value: Boolean): Any? {
      // Takes effect on the live stamp at once and forces a reload with or without the map.
      activity.showMap = value
      activity.liveFor = null
      activity.overlay.invalidate()
      return activity.saveSetting("map", value)
    }

    @JvmStatic fun onMicChanged(activity: GpsCameraActivity, value: Boolean): Any? = activity.saveSetting("mic", value)
    @JvmStatic fun onSoundChanged(activity: GpsCameraActivity, value: Boolean): Any? = activity.saveSetting("sound", value)

    // A new resolution or quality needs a new capture use case.
    @JvmStatic fun onResolutionChanged(activity: GpsCameraActivity, value: String?): Any? {
      // Values outside the list are ignored, with no save and no rebind.
      activity.saveSetting("resolution", value?.takeIf { it in Resolutions } ?: return null)
      // Rebinds so the capture use case picks up the new resolution.
      return activity.bindCamera()
    }

    @JvmStatic fun onQualityChanged(activity: GpsCameraActivity, value: String?): Any? {
      // Coerced into 1 to 100, so 150 saves 100; a non-number is ignored.
      activity.saveSetting("quality", value?.toIntOrNull()?.coerceIn(1, 100) ?: return null)
      return activity.bindCamera()
    }

    /**
     * Only capture, zoom or system are saved; anything else is ignored.
     */
    @JvmStatic fun onVolumeKeysChanged(activity: GpsCameraActivity, value: String?): Any? =
      activity.saveSetting("volume", value?.takeIf { it in listOf("capture", "zoom", "system") } ?: return null)

    /**
     * Clears busy but keeps pending, so the shutter can retry the save.
     */
    @JvmStatic fun showVideoSaveError(activity: GpsCameraActivity) {
      activity.busy = false
      activity.status.text = activity.tr("Penyimpanan video gagal. Tekan shutter untuk mencoba lagi.")
    }

    @JvmStatic fun finishSave(activity: GpsCameraActivity) {
      // The video is in the media store now, so its cache copy is deleted.
      deletePendingFile(activity)
      activity.busy = false
      activity.status.text = activity.placeText("Video tersimpan di {location}.")
    }

    @JvmStatic fun showSaveFailed(activity: GpsCameraActivity) {
      // Keeps pending, so the next shutter press retries the save.
      activity.busy = false
      activity.status.text = activity.tr("Gagal menyimpan. Periksa ruang kosong. Tekan shutter untuk mengulang penyimpanan.")
    }

    @JvmStatic fun deletePendingFile(activity: GpsCameraActivity) {
      activity.pending?.delete()
      activity.pending = null
    }

    @JvmStatic fun runUiUpdate(activity: GpsCameraActivity) {
      activity.loading = false
      activity.overlay.invalidate()
    }

    @JvmStatic fun notifySaved(activity: GpsCameraActivity) {
      activity.busy = false
      activity.status.text = activity.placeText("Foto tersimpan di {location}.")
      // The shutter sound plays after the save, and only when enabled.
      if (supplierValue8(activity) == true) MediaActionSound().play(MediaActionSound.SHUTTER_CLICK)
    }

    @JvmStatic fun onSavedFromPending(activity: GpsCameraActivity) {
      // The photo is published, so its cache copy is deleted before the report.
      deletePendingFile(activity)
      notifySaved(activity)
    }

    @JvmStatic fun showSaveError(activity: GpsCameraActivity) {
      // Keeps pending, so the shutter can retry.
      activity.busy = false
      activity.status.text = activity.tr("Penyimpanan gagal. Tekan shutter untuk mencoba lagi.")
    }

    @JvmStatic fun hideFocusRing(token: Int, activity: GpsCameraActivity) {
      // An older tap's timer leaves a newer ring visible.
      if (token == activity.focusToken) activity.reticle.visibility = View.INVISIBLE
    }

    /** Saves the pending photo or video on the worker thread; a newer capture or a pause cancels it. */
    @JvmStatic fun savePendingAsync(token: Int, activity: GpsCameraActivity) {
      // With no pending item, only the UI follow-up runs and nothing is published.
      val file = activity.pending ?: return activity.runOnUiThread(GpsCameraUiTask(8, activity))
      val video = activity.pendingVideo
      // A pause or a newer capture since the save was queued: busy is cleared and pending kept, so
      // the shutter can retry with the current generation.
      if (token != activity.generation) {
        return activity.runOnUiThread {
          activity.busy = false
          activity.status.text = activity.tr("Simpan dibatalkan. Tekan shutter untuk mencoba lagi.")
        }
      }
      // Each outcome picks its own UI task kind: video and photo successes differ, and a photo
      // failure separates I/O errors from the rest.
      val kind = try {
        // savedPlace changes only on success.
        activity.savedPlace = activity.publish(file, video)
        if (video) 1 else 6
      } catch (_: IOException) {
        if (video) 0 else 2
      } catch (_: Exception) {
        if (video) 0 else 7
      }
      activity.runOnUiThread(GpsCameraUiTask(kind, activity))
    }

    @JvmStatic fun onCameraBound(token: Int, activity: GpsCameraActivity) {
      // A superseded token or a paused screen skips the bind.
      if (token == activity.bindToken && activity.resumed) activity.bindNow()
    }

    /** Shows a camera that failed to open; returns the message, or null while the camera works. */
    @JvmStatic fun mapCameraState(activity: GpsCameraActivity, state: CameraStateValue): Any? {
      // A working camera leaves the status alone.
      if (state.error == null) return null
      return activity.tr("Kamera tidak dapat dibuka. Coba kamera lain atau buka ulang.").also { activity.status.text = it }
    }
  }
}
