// Stands for React Native's bridge types: module base, context, promise, argument maps and the bundle-loader delegate.
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import android.content.Intent
import java.util.concurrent.CopyOnWriteArrayList

interface NativeModule {
  fun getName(): String
  fun invalidate()
}

interface ActivityEventListener {
  fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)
  fun onNewIntent(intent: Intent)
}

@Target(AnnotationTarget.FUNCTION) annotation class ReactMethod

/** Knows the current activity, the modules built for it, and hands activity results on to its listeners. */
open class ReactContext(base: Context) : ContextWrapper(base) {
  var currentActivity: Activity? = null
    internal set
  var nativeModules: List<NativeModule> = emptyList()
    internal set
  private val activityListeners = CopyOnWriteArrayList<ActivityEventListener>()
  fun getNativeModule(name: String) = nativeModules.firstOrNull { it.getName() == name }
  fun addActivityEventListener(listener: ActivityEventListener) { activityListeners += listener }
  fun removeActivityEventListener(listener: ActivityEventListener) { activityListeners -= listener }
  fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) =
    activityListeners.forEach { it.onActivityResult(activity, requestCode, resultCode, data) }
}

open class ReactApplicationContext(base: Context) : ReactContext(base)

abstract class ReactContextBaseJavaModule(val reactApplicationContext: ReactApplicationContext) : NativeModule {
  override fun invalidate() = Unit
}

/** Keeps how the module settled it: the value, or the code, message and cause. Later settlements are ignored. */
open class Promise {
  var settled = false; private set
  var value: Any? = null; private set
  var code: String? = null; private set
  var message: String? = null; private set
  var cause: Throwable? = null; private set
  private fun settle(block: () -> Unit) { if (!settled) { settled = true; block() } }
  fun resolve(value: Any?) = settle { this.value = value }
  fun reject(code: String, message: String?) = reject(code, message, null)
  fun reject(code: String, cause: Throwable) = reject(code, cause.message, cause)
  fun reject(code: String, message: String?, cause: Throwable?) = settle { this.code = code; this.message = message; this.cause = cause }
  override fun toString() = if (!settled) "pending" else if (code == null) "resolved $value" else "rejected $code: $message"
}

/** A plain map, as the JavaScript side receives it. */
open class WritableMap : LinkedHashMap<String, Any?>() {
  fun putBoolean(key: String, value: Boolean) { put(key, value) }
  fun putInt(key: String, value: Int) { put(key, value) }
  fun putDouble(key: String, value: Double) { put(key, value) }
}

object Arguments {
  @JvmStatic fun createMap() = WritableMap()
  @JvmStatic fun fromJavaArgs(args: Array<Any?>) = WritableNativeArray().apply { addAll(args) }
  @JvmStatic fun makeNativeMap(map: Map<String, Any?>) = NativeMap().apply { putAll(map) }
}

/** A map handed to native code as it is. */
open class NativeMap : LinkedHashMap<String, Any?>()

interface UIManager
fun interface UIManagerProvider { fun createUIManager(context: ReactApplicationContext): UIManager? }

/** A plain list, as the JavaScript side receives it. */
class WritableNativeArray : ArrayList<Any?>()

class JavaScriptModuleRegistry {
  companion object {
    /** The JS module name: the interface's simple name after any '$'. */
    fun getJSModuleName(moduleInterface: Class<*>) = moduleInterface.simpleName.substringAfterLast('$')
  }
}

abstract class JSBundleLoader
fun interface JavaScriptExecutorFactory { fun create(): Any }

enum class ReactMarkerConstants { REACT_CONTEXT_THREAD_END, VM_INIT }

/** Keeps the markers logged, in order. */
object ReactMarker {
  @JvmField val logged = CopyOnWriteArrayList<ReactMarkerConstants>()
  @JvmStatic fun logMarker(marker: ReactMarkerConstants) { logged.add(marker) }
}

/** A runnable for the UI thread; its work is in runGuarded. */
abstract class GuardedRunnable(@JvmField val context: ReactApplicationContext) : Runnable {
  override fun run() = runGuarded()
  abstract fun runGuarded()
}

interface JSBundleLoaderDelegate {
  fun loadScriptFromAssets(assetManager: AssetManager, assetURL: String, loadSynchronously: Boolean)
  fun loadScriptFromFile(fileName: String, sourceURL: String, loadSynchronously: Boolean)
  fun loadSplitBundleFromFile(fileName: String, sourceURL: String)
  fun setSourceURLs(deviceURL: String, remoteURL: String)
}

/** A native module's spec: how to build it. */
class ModuleSpec(@JvmField val provider: javax.inject.Provider<*>) {
  companion object { @JvmStatic fun viewManagerSpec(provider: javax.inject.Provider<*>) = ModuleSpec(provider) }
}

object UiThreadUtil {
  private val handler by lazy { android.os.Handler(android.os.Looper.getMainLooper()) }
  /** The main-thread handler. */
  @JvmStatic fun a() = handler
}
