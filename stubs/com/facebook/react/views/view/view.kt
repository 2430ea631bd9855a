// Stands for React Native's edge-to-edge view flag, window helpers and view manager.
package com.facebook.react.views.view

import android.view.Window

var isEdgeToEdgeFeatureFlagOn = false
  private set

fun setEdgeToEdgeFeatureFlagOn() { isEdgeToEdgeFeatureFlagOn = true }

object WindowUtilKt {
  /** A translucent status bar lets the content draw under it: the top inset is dropped. */
  @JvmStatic fun setStatusBarTranslucency(window: Window, translucent: Boolean) {
    val decor = window.decorView
    if (translucent) decor.setOnApplyWindowInsetsListener { v, insets ->
      v.onApplyWindowInsets(insets).replaceSystemWindowInsets(insets.systemWindowInsetLeft, 0, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
    } else decor.setOnApplyWindowInsetsListener(null)
    decor.requestApplyInsets()
  }
}

class ReactViewManager : com.facebook.react.uimanager.ViewManager<Any, Any>()
