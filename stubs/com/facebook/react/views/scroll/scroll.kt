// Stands for React Native's scroll view managers (the Kotlin default-argument constructors as Java calls them).
package com.facebook.react.views.scroll

class ReactNestedScrollViewManager(a: Any?, mask: Int, b: Any?) : com.facebook.react.uimanager.ViewManager<Any, Any>()
class ReactScrollViewManager(a: Any?, mask: Int, b: Any?) : com.facebook.react.uimanager.ViewManager<Any, Any>()
class ReactHorizontalScrollViewManager(a: Any?, mask: Int, b: Any?) : com.facebook.react.uimanager.ViewManager<Any, Any>()
class ReactHorizontalScrollContainerViewManager : com.facebook.react.uimanager.ViewManager<Any, Any>()
