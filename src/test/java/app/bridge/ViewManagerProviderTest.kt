/*
 * Checks ViewManagerProvider across its selectors. Covered are the React view manager each
 * selector returns, tracing-state forwarding to the inspector target, and the default event-type
 * maps. Also covered are surface requests, SDK and device-type strings read from the application
 * context, and loading transport contexts from SQLite. The nested-scroll feature flag is shared
 * global state, so the test resets it after use.
 */
package app.bridge

import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Size
import app.codec.Priority
import app.transport.TransportTarget
import com.facebook.react.views.drawer.ReactDrawerLayoutManager
import com.facebook.react.views.progressbar.ReactProgressBarViewManager
import com.facebook.react.views.scroll.ReactNestedScrollViewManager
import com.facebook.react.views.scroll.ReactScrollViewManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewManagerProviderTest {
  private val context = RuntimeEnvironment.getApplication()

  @Test fun managersAndEventTypes() {
    assertTrue(ViewManagerProvider(7).get() is ReactDrawerLayoutManager)
    assertTrue(ViewManagerProvider(app.config.HostConfig()).get() is ReactProgressBarViewManager)
    assertTrue(ViewManagerProvider(9).get() is ReactScrollViewManager)
    // The accessor is shared, so flipping nestedScrollView changes what selector 9 returns for
    // every caller.
    val flags = app.featureflags.FeatureFlags.accessor as app.featureflags.FeatureFlagsAccessor
    flags.nestedScrollView = true
    assertTrue(ViewManagerProvider(9).get() is ReactNestedScrollViewManager)
    // Reset so later tests see the default scroll view manager.
    flags.nestedScrollView = false
    val tracing = com.facebook.react.devsupport.inspector.TracingState.ENABLED_IN_CDP_MODE
    // The state change is forwarded to ReactHostInspectorTarget, which keeps the last state and
    // flag pair.
    ViewManagerProvider(0).onStateChanged(tracing, true)
    assertEquals(tracing to true, com.facebook.react.runtime.ReactHostInspectorTarget.last)
    // Selector 0 does not build a UI manager and returns null.
    assertEquals(null, ViewManagerProvider(0).createUIManager(com.facebook.react.bridge.ReactApplicationContext(context)))
    val types = ViewManagerProvider(0).getDefaultEventTypes()
    assertEquals(com.facebook.react.uimanager.S_2.a, types["bubblingEventTypes"])
    assertEquals(com.facebook.react.uimanager.S_2.b, types["directEventTypes"])
    val request = SurfaceRequestInfo(Size(640, 480))
    // Handling the request must supply a surface to it.
    ViewManagerProvider(0).handle(request)
    assertNotNull(request.provided)
  }

  @Test fun platformInfo() {
    context.applicationInfo.targetSdkVersion = 35
    context.applicationInfo.minSdkVersion = 24
    // Selectors 27 and 28 give the target and minimum SDK as decimal strings.
    assertEquals("35", ViewManagerProvider(27).extract(context))
    assertEquals("24", ViewManagerProvider(28).extract(context))
    // Selector 3 gives the device type: an empty string on a plain device and "watch" once the
    // watch feature is declared.
    assertEquals("", ViewManagerProvider(3).extract(context))
    shadowOf(context.packageManager).setSystemFeature("android.hardware.type.watch", true)
    assertEquals("watch", ViewManagerProvider(3).extract(context))
  }

  @Test fun transportContextsWithEvents() {
    // An in-memory database (null path) holding only the columns the query reads.
    val db = SQLiteDatabase.create(null)
    db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)")
    db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER)")
    // The extras are stored as Base64 text. Context 3 ('idle') gets no events.
    db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 2, ?), (2, 'log', 1, NULL), (3, 'idle', 0, NULL)", arrayOf(Base64.encodeToString(byteArrayOf(7), 0)))
    db.execSQL("INSERT INTO events (context_id) VALUES (1), (1), (2)")
    // Only contexts with at least one event come back, so 'idle' is missing. The stored priorities
    // map as 2 to HIGHEST and 1 to VERY_LOW.
    val targets = (ViewManagerProvider(1).apply(db) as List<*>).map { it as TransportTarget }.sortedBy { it.backendName }
    assertEquals(listOf("cct" to Priority.HIGHEST, "log" to Priority.VERY_LOW), targets.map { it.backendName to it.priority })
    // The extras are Base64-decoded back to bytes, and a NULL column stays null.
    assertArrayEquals(byteArrayOf(7), targets[0].extras)
    assertEquals(null, targets[1].extras)
    // Selector 5 returns its input unchanged.
    assertEquals("x", ViewManagerProvider(5).apply("x"))
  }
}
