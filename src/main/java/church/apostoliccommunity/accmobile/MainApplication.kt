/*
 * Starts the React Native runtime. onCreate stores a level in N3.a_2.a, loads native libraries
 * through SoLoader, applies feature-flag overrides chosen by that level and fills the lifecycle
 * listener cache. reactHost lazily builds a ReactHostImpl with the app's packages, including
 * GpsCameraPackage, stores it in the static J6.c_2.b and reuses it from there. Accessing
 * reactNativeHost always throws.
 */
package church.apostoliccommunity.accmobile

import G3.k_2
import G3.q_2
import G3.r_2

import android.app.Application
import android.content.res.Configuration

import com.facebook.react.ReactHost
import com.facebook.react.defaults.DefaultComponentsRegistry
import com.facebook.react.fabric.ComponentFactory
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsCxxInterop
import com.facebook.react.runtime.ReactHostImpl
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.react.views.view.setEdgeToEdgeFeatureFlagOn
import com.facebook.soloader.SoLoader

import java.io.IOException
import java.lang.ref.WeakReference

import m7.j

import s7.d_2

class MainApplication : Application(), k_2 {
  /**
   * If J6.c_2.b already holds a host, that host is returned as is and the package list built here
   * goes unused.
   */
  override val reactHost: ReactHost by lazy {
    val context = applicationContext
    val packages =
        ArrayList(listOf<r_2>(I4.a_2(), n7.h_2(0), j(0), n7.h_2(2), s7.a_2(), j(1), n7.h_2(1)))
            .apply { add(GpsCameraPackage()) }
    // The host is created once and shared.
    if (J6.c_2.b == null) {
      val hostHandlers = J.q_2.s().flatMap { it.createReactNativeHostHandlers(context) }
      // The delegate is built from a weak reference to the application context, the package list,
      // two bundle path strings and the host handlers.
      val hostDelegate =
          d_2(WeakReference(context), packages, ".expo/.virtual-metro-entry", "index.android.bundle", hostHandlers)
      val componentFactory = ComponentFactory()
      // Default components are registered before the factory is handed to the host.
      DefaultComponentsRegistry.register(componentFactory)
      val handlerIterator = hostHandlers.iterator()
      if (handlerIterator.hasNext()) throw A8.c_2.b(handlerIterator)
      val host = ReactHostImpl(context, hostDelegate, componentFactory)
      val listenerIterator = hostHandlers.iterator()
      if (listenerIterator.hasNext()) throw A8.c_2.b(listenerIterator)
      host.addReactInstanceEventListener(s7.e_2(hostHandlers))
      J6.c_2.b = host
    }
    J6.c_2.b as ReactHost
  }

  override val reactNativeHost: q_2
    get() = throw RuntimeException("You should not use ReactNativeHost directly in the New Architecture")

  override  fun onCreate() {
    super.onCreate()
    N3.a_2.a =
        try {
          // This resolves to valueOf("STABLE"); the catch covers a name missing from J3.b_2 and
          // falls back to STABLE.
          J3.b_2.valueOf("stable".uppercase())
        } catch (e: IllegalArgumentException) {
          J3.b_2.STABLE
        }
    try {
      // The merged-library mapping is set under the SoLoader class lock before init runs.
      synchronized(SoLoader::class.java) { SoLoader.o = OpenSourceMergedSoMapping }
      SoLoader.init(this, 0)
    } catch (e: IOException) {
      // A failed native load becomes an unchecked exception and stops startup.
      throw RuntimeException(e)
    }
    // Feature flag defaults depend on the release level.
    when (N3.a_2.a.ordinal) {
      0 -> {
        val provider = a4.d_2(0)
        (a4.c_2.b as a4.b_2).javaClass
        ReactNativeFeatureFlagsCxxInterop.override(provider)
      }
      1 -> {
        val provider = a4.c_2(0)
        (a4.c_2.b as a4.b_2).javaClass
        ReactNativeFeatureFlagsCxxInterop.override(provider)
      }
      2 -> {
        val provider = a4.c_2(1)
        (a4.c_2.b as a4.b_2).javaClass
        ReactNativeFeatureFlagsCxxInterop.override(provider)
      }
      else -> throw NoWhenBranchMatchedException()
    }
    // MainActivity passes this value to its delegate, and Application.onCreate runs before any
    // activity exists, so the delegate sees true.
    N3.a_2.b = true

    E6.a_2.q()

    setEdgeToEdgeFeatureFlagOn()

    // Lifecycle listeners are created once and cached.
    var listeners = I2.a_2.X
    if (listeners == null) {
      val created = J.q_2.s().flatMap { it.createApplicationLifecycleListeners(this) }
      I2.a_2.X = created
      listeners = created
    }
    val iterator = listeners.iterator()
    if (iterator.hasNext()) throw A8.c_2.b(iterator)
  }

  override  fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // This repeats the lazy fill from onCreate, so whichever callback runs first populates
    // I2.a_2.X.
    var listeners = I2.a_2.X
    if (listeners == null) {
      val created = J.q_2.s().flatMap { it.createApplicationLifecycleListeners(this) }
      I2.a_2.X = created
      listeners = created
    }
    val iterator = listeners.iterator()
    if (iterator.hasNext()) throw A8.c_2.b(iterator)
  }
}
