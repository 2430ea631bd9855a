// Stands for React Native's image view manager (the Kotlin default-argument constructors as Java calls them).
package com.facebook.react.views.image

class ReactImageManager(a: Any?, b: Any?, c: Any?, mask: Int, d: Any?) : com.facebook.react.uimanager.ViewManager<Any, Any>()
