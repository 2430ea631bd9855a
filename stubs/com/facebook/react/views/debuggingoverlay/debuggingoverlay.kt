// Stands for React Native's debuggingoverlay view manager.
package com.facebook.react.views.debuggingoverlay

class DebuggingOverlayManager : com.facebook.react.uimanager.ViewManager<Any, Any>()
