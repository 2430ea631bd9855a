// Stands for React Native's status-bar module: the style sets or clears the light-status-bar flag.
package com.facebook.react.modules.statusbar

import android.app.Activity
import android.view.View

object StatusBarModule {
  @JvmStatic fun b(activity: Activity, style: String) {
    val decor = activity.window.decorView
    val flags = decor.systemUiVisibility
    decor.systemUiVisibility =
      if (style == "dark-content") flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
  }
}
