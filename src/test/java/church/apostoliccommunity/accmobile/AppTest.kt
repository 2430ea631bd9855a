/*
 * Boots the full app under Robolectric and checks what MainApplication and MainActivity set up,
 * then drives the calendar bridge module end to end. launch() builds MainActivity from the
 * package's launcher intent, reactContext reaches the live React context through MainApplication's
 * host, and module() fetches a native module by its registered name. reactContext works only after
 * launch(), since it asserts that the context is non-null.
 */
package church.apostoliccommunity.accmobile

import android.content.Intent
import android.provider.CalendarContract
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.react.views.view.isEdgeToEdgeFeatureFlagOn
import com.facebook.soloader.SoLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts MainActivity from the launcher intent on the app's own host (shared statics from an earlier test are dropped). */
fun launch(): ActivityController<MainActivity> {
  J6.c_2.b = null
  val app = RuntimeEnvironment.getApplication()
  return Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
}

/**
 * Re-read on every access, so it follows whichever context the host currently holds and throws if
 * none has been created yet.
 */
val reactContext get() = (RuntimeEnvironment.getApplication() as MainApplication).reactHost.currentReactContext!!

/**
 * The cast is unchecked, so a wrong type shows up where the result is used, not here.
 */
@Suppress("UNCHECKED_CAST") fun <T> ReactContext.module(name: String) = getNativeModule(name) as T

fun Promise.assertRejected(code: String) = assertEquals(code, this.code)

@RunWith(RobolectricTestRunner::class)
class AppTest {
  @Test fun startsTheAppOnItsHost() {
    // The first four checks run before any activity is launched, so they cover only what
    // application startup does.
    val app = RuntimeEnvironment.getApplication() as MainApplication
    assertEquals(J3.b_2.STABLE, N3.a_2.a)
    assertSame(OpenSourceMergedSoMapping, SoLoader.o)
    assertEquals(1, ((a4.c_2.b as a4.b_2).provider as a4.c_2).kind)
    assertTrue(N3.a_2.b && isEdgeToEdgeFeatureFlagOn && I2.a_2.X!!.isEmpty())
    val activity = launch().get()
    // Reading the host twice must give the same instance, so it is created once and then reused.
    assertSame(app.reactHost, app.reactHost)
    // List equality pins both the set of registered modules and their order.
    assertEquals(listOf("AccGpsCamera", "AccCheckinLocation", "AccAppUpdate", "AccCalendar"), reactContext.nativeModules.map { it.getName() })
    assertSame(activity, reactContext.currentActivity)
    assertTrue((activity.createReactActivityDelegate() as MainActivityDelegate).isFabricEnabled())
    // Back on this root screen must finish the activity.
    activity.onBackPressed()
    assertTrue(activity.isFinishing)
  }

  @Test fun insertsCalendarEventOrRejects() {
    val controller = launch()
    val calendar = reactContext.module<CalendarModule>("AccCalendar")
    // The title is 400 characters with spaces at both ends and must arrive cut to 300; the end is
    // one hour (3,600,000 ms) after a start of 1e12 ms.
    val done = Promise().also { calendar.insert(" Ibadah ".repeat(50), 1e12, 1e12 + 3_600_000, true, "Gereja", "Doa", it) }
    assertEquals(true, done.value)
    val intent = shadowOf(controller.get()).nextStartedActivity
    assertEquals(Intent.ACTION_INSERT to CalendarContract.Events.CONTENT_URI, intent.action to intent.data)
    assertEquals(300, intent.getStringExtra(CalendarContract.Events.TITLE)!!.length)
    assertEquals(1_000_003_600_000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
    // An end equal to the start, a NaN start and an infinite end are all refused with the same
    // code.
    for ((start, end) in listOf(1.0 to 1.0, Double.NaN to 2.0, 1.0 to Double.POSITIVE_INFINITY))
      Promise().also { calendar.insert("Ibadah", start, end, false, "", "", it) }.assertRejected("CALENDAR_INVALID")
    // A title of only whitespace is refused too.
    Promise().also { calendar.insert(" ", 1.0, 2.0, false, "", "", it) }.assertRejected("CALENDAR_INVALID")
    // With the activity destroyed there is nothing to start the calendar from, which gives a
    // different code.
    controller.pause().stop().destroy()
    Promise().also { calendar.insert("Ibadah", 1.0, 2.0, false, "", "", it) }.assertRejected("CALENDAR_UNAVAILABLE")
  }
}
