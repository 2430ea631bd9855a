// Stands for React Native's progressbar view manager.
package com.facebook.react.views.progressbar

class ReactProgressBarViewManager : com.facebook.react.uimanager.ViewManager<Any, Any>()
