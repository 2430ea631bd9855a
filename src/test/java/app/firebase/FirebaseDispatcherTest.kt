/*
 * Robolectric tests for FirebaseDispatcher, built with an integer, covering registration replies
 * held in Bundles, boolean predicates, an installer-name probe, capture-result checks, insets
 * turned into margins, and component factories. The task helper wraps string pairs in a Bundle,
 * and failure returns whatever n throws for a given task, or null. Tests that change global state,
 * such as the installer package or SDK_INT, either set it only for this run or restore it in a
 * finally block.
 */
package app.firebase

import android.app.Application
import android.graphics.Insets
import android.hardware.camera2.CaptureResult
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.io.IOException
import java.util.concurrent.ScheduledExecutorService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCaptureResult
import org.robolectric.shadows.ShadowTotalCaptureResult
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseDispatcherTest {
  private fun task(vararg pairs: Pair<String, String>) = i6.h_2(Bundle().apply { pairs.forEach { putString(it.first, it.second) } })
  private fun failure(t: i6.h_2?) = runCatching { FirebaseDispatcher(0).n(t) }.exceptionOrNull()

  @Test fun registrationGivesTheTokenOrItsError() {
    // A registration_id or unregistered value is returned as it is.
    assertEquals("tok", FirebaseDispatcher(0).n(task("registration_id" to "tok")))
    assertEquals("gone", FirebaseDispatcher(0).n(task("unregistered" to "gone")))
    // 14 and 15 return fixed numbers without reading the task.
    assertEquals(403, FirebaseDispatcher(14).n(null))
    assertEquals(-1, FirebaseDispatcher(15).n(null))
    // Any error value becomes an IOException: RST maps to INSTANCE_ID_RESET, other codes pass
    // through, and a missing key or a null bundle gives SERVICE_NOT_AVAILABLE.
    for ((t, message) in listOf(task("error" to "RST") to "INSTANCE_ID_RESET", task("error" to "TOO_MANY") to "TOO_MANY",
        task() to "SERVICE_NOT_AVAILABLE", i6.h_2(null) to "SERVICE_NOT_AVAILABLE")) {
      val e = failure(t)
      assertEquals(IOException::class.java, e?.javaClass)
      assertEquals(message, e?.message)
    }
  }

  @Test fun predicatesAndProbes() {
    val d = FirebaseDispatcher(0)
    // True when any element is true, and false for an empty list.
    assertEquals(true, d.apply_2(listOf(false, true)))
    assertEquals(false, d.apply_2(emptyList<Any>()))
    assertEquals(true, FirebaseDispatcher(26).apply_2(null))
    val context = RuntimeEnvironment.getApplication()
    // With no installer set, the name is an empty string.
    assertEquals("", d.b(context))
    @Suppress("DEPRECATION") context.packageManager.setInstallerPackageName(context.packageName, "com.store/app x")
    // The slash and the space in the installer name both become underscores.
    assertEquals("com.store_app_x", d.b(context))
    assertEquals(false, d.get())
    // On API 34 the probe runs: a hardware copy is made here, so no workaround is needed.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 34)
    // The finally block puts SDK_INT back to 35 so later checks see the usual level.
    try { assertEquals(false, d.get()) } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35) }
    assertFalse(d.a(null))
    val capture = ShadowTotalCaptureResult.newTotalCaptureResult()
    val shadow = Shadow.extract<ShadowCaptureResult>(capture)
    shadow.set(CaptureResult.CONTROL_AF_STATE, 4); shadow.set(CaptureResult.CONTROL_AE_STATE, 2); shadow.set(CaptureResult.CONTROL_AWB_STATE, 2)
    // This combination of AF, AE and AWB states is accepted, and changing only the AF state to 3
    // rejects it.
    assertTrue(d.a(capture))
    shadow.set(CaptureResult.CONTROL_AF_STATE, 3)
    assertFalse(d.a(capture))
    // A String argument fails the cast inside apply_3.
    assertEquals(ClassCastException::class.java, runCatching { d.apply_3("no key") }.exceptionOrNull()?.javaClass)
  }

  @Test fun insetsBecomeMarginsAndFactoriesGiveTheirValues() {
    val view = View(RuntimeEnvironment.getApplication())
    FrameLayout(view.context).addView(view, ViewGroup.MarginLayoutParams(10, 10))
    // Types 1 and 2 supply the top and bottom insets; the type-8 inset of 300 does not reach the
    // margins.
    val insets = O0.y0_2(O0.x0_2(mapOf(1 to Insets.of(0, 24, 0, 0), 2 to Insets.of(0, 0, 0, 48), 8 to Insets.of(0, 0, 0, 300))))
    // The margins are set and the same insets object is returned.
    assertSame(insets, FirebaseDispatcher(0).c(view, insets))
    val lp = view.layoutParams as ViewGroup.MarginLayoutParams
    assertEquals(listOf(0, 24, 0, 48), listOf(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin))
    val container = V2.c_2(mapOf(R6.r_2.a(k7.a_2::class.java) to setOf(k7.a_2("fire-core", "1.0"))))
    val publisher = FirebaseDispatcher(0).g(container) as k7.b_2
    // The publisher joins the library name and version with a slash.
    assertEquals("fire-core/1.0", publisher.a())
    // 0 and 1 share the same registrar instance.
    assertSame(publisher.registrar, (FirebaseDispatcher(1).g(container) as k7.b_2).registrar)
    val executor = FirebaseDispatcher(2).g(null) as ScheduledExecutorService
    // 2 gives back the same scheduled executor on every call.
    assertSame(executor, FirebaseDispatcher(2).g(null))
    assertSame(S6.j.INSTANCE, FirebaseDispatcher(5).g(null))
  }
}
