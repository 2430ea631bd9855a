// Stands for React Native's unimplementedview view manager.
package com.facebook.react.views.unimplementedview

class ReactUnimplementedViewManager : com.facebook.react.uimanager.ViewManager<Any, Any>()
