// Stands for React Native's text view managers (the Kotlin default-argument constructors as Java calls them).
package com.facebook.react.views.text

class PreparedLayoutTextViewManager(a: Any?, mask: Int, b: Any?) : com.facebook.react.uimanager.ViewManager<Any, Any>()
class ReactTextViewManager(a: Any?, mask: Int, b: Any?) : com.facebook.react.uimanager.ViewManager<Any, Any>()
class SelectableTextViewManager(a: Any?, mask: Int, b: Any?) : com.facebook.react.uimanager.ViewManager<Any, Any>()
