// Stands for React Native's package and host interfaces: a host builds the native modules, no JavaScript runs.
package com.facebook.react

import android.app.Activity
import android.content.Intent
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.ViewManager

interface ReactPackage {
  fun createNativeModules(context: ReactApplicationContext): List<NativeModule>
  fun createViewManagers(context: ReactApplicationContext): List<ViewManager<*, *>>
}

fun interface ReactInstanceEventListener { fun onReactContextInitialized(context: ReactContext) }

interface ReactHost {
  val currentReactContext: ReactContext?
  fun start()
  fun addReactInstanceEventListener(listener: ReactInstanceEventListener)
  fun onHostResume(activity: Activity?)
  fun onHostPause(activity: Activity?)
  fun onHostDestroy(activity: Activity?)
  fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)
}
