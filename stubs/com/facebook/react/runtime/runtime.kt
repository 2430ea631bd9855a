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
