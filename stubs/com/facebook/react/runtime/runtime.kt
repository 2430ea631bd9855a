// Stands for React Native's bridgeless host and instance: the host builds every registered package's native modules once, on start.
package com.facebook.react.runtime

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import com.facebook.react.ReactHost
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.fabric.ComponentFactory
import java.util.concurrent.atomic.AtomicReference

interface ReactHostDelegate { val reactPackages: List<ReactPackage> }

class ReactHostImpl(private val context: Context, private val delegate: ReactHostDelegate, val componentFactory: ComponentFactory) : ReactHost {
  private val listeners = mutableListOf<ReactInstanceEventListener>()
  override var currentReactContext: ReactApplicationContext? = null; private set

  override fun start() {
    if (currentReactContext != null) return
    val reactContext = ReactApplicationContext(context)
    reactContext.nativeModules = delegate.reactPackages.flatMap { it.createNativeModules(reactContext) }
    currentReactContext = reactContext
    listeners.forEach { it.onReactContextInitialized(reactContext) }
  }

  override fun addReactInstanceEventListener(listener: ReactInstanceEventListener) { listeners += listener }
  override fun onHostResume(activity: Activity?) { start(); currentReactContext!!.currentActivity = activity }
  override fun onHostPause(activity: Activity?) = Unit
  override fun onHostDestroy(activity: Activity?) {
    currentReactContext?.takeIf { it.currentActivity === activity }?.currentActivity = null
  }
  override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    currentReactContext?.onActivityResult(activity, requestCode, resultCode, data)
  }

  @JvmField var y: H4.g_2? = null
  @JvmField val d = java.util.concurrent.Executor { it.run() }
  @JvmField val n = HostLog()

  /** Reloads: drops the current context and starts again; the task completes with the new context. */
  fun g(reason: String): H4.g_2 = H4.g_2().also { n.a("reload()", reason); currentReactContext = null; start(); it.j(currentReactContext) }

  /** Keeps the host error that an instance task reported. */
  @JvmField var lastError: Exception? = null
  fun h(e: Exception) { lastError = e }

  /** Keeps each JS module call: module, method, arguments (no JavaScript runs here). */
  @JvmField val jsCalls = ArrayList<Triple<String, String, Any?>>()
  fun c(module: String, method: String, args: Any?) { jsCalls.add(Triple(module, method, args)) }
  /** The frame observer while tracing, and the current activity. */
  @JvmField var u: com.facebook.react.devsupport.inspector.FrameTimingsObserver? = null
  fun d(): Activity? = currentReactContext?.currentActivity
}

/** Keeps the host's log lines: method and message. */
class HostLog {
  @JvmField val lines = ArrayList<String>()
  fun a(method: String, message: String) { lines.add("$method: $message") }
}

/** Keeps the last tracing state the inspector was told of. */
object ReactHostInspectorTarget {
  @JvmField var last: Pair<com.facebook.react.devsupport.inspector.TracingState, Boolean>? = null
  @JvmStatic fun e(target: Any?, state: com.facebook.react.devsupport.inspector.TracingState, active: Boolean) { last = state to active }
}

class ReactInstance(@JvmField val d: ViewManagers) {
  @JvmField val a = Host()
  @JvmField val loaded = ArrayList<String>()

  class Host { @JvmField val y = AtomicReference<String?>() }
  class ViewManagers(private val names: Set<String>) { fun J(): Set<String> = names }

  companion object {
    @JvmStatic fun a(instance: ReactInstance, assets: AssetManager, url: String) { instance.loaded.add(url) }
    @JvmStatic fun b(instance: ReactInstance, fileName: String, url: String) { instance.loaded.add(fileName) }
  }
}

