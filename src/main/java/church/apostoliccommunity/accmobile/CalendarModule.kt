/*
 * Opens the device calendar's insert-event screen, prefilled from JS arguments after the title and
 * time range are checked. The promise resolves once that screen is launched, not when an event is
 * saved.
 */
package church.apostoliccommunity.accmobile

import android.content.Intent
import android.provider.CalendarContract
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class CalendarModule(private val context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
  override fun getName() = "AccCalendar"

  /**
   * start and end are epoch milliseconds sent as JS numbers; toLong truncates them, so 1000.9
   * becomes 1000.
   */
  @ReactMethod fun insert(title: String, start: Double, end: Double, allDay: Boolean, location: String, description: String, promise: Promise) {
    val activity = context.currentActivity ?: return promise.reject("CALENDAR_UNAVAILABLE", "Calendar unavailable")
    // Rejects a blank title, NaN or infinite times, and empty or reversed ranges, so an end equal
    // to start is also rejected.
    if (title.isBlank() || !start.isFinite() || !end.isFinite() || end <= start) return promise.reject("CALENDAR_INVALID", "Invalid event")
    activity.runOnUiThread {
      try {
        // Text is cut to 300, 1000 and 8000 characters; when no app handles the intent,
        // startActivity throws and the catch below rejects.
        activity.startActivity(Intent(Intent.ACTION_INSERT)
          .setData(CalendarContract.Events.CONTENT_URI)
          .putExtra(CalendarContract.Events.TITLE, title.take(300))
          .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start.toLong())
          .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.toLong())
          .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allDay)
          .putExtra(CalendarContract.Events.EVENT_LOCATION, location.take(1000))
          .putExtra(CalendarContract.Events.DESCRIPTION, description.take(8000)))
        promise.resolve(true)
      } catch (error: Exception) {
        promise.reject("CALENDAR_UNAVAILABLE", error)
      }
    }
  }
}
