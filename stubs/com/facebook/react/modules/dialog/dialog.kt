// Stand-in for React Native's dialog module: shows the dialog with its arguments and keeps the callback.
package com.facebook.react.modules.dialog

object DialogModule {
  @JvmStatic fun a(manager: q4.d_2, arguments: android.os.Bundle, callback: com.facebook.react.bridge.Callback) { manager.shown.add(arguments) }
}
