// Stands for React Native's virtual view view manager.
package com.facebook.react.views.virtual.view

class ReactVirtualViewManager : com.facebook.react.uimanager.ViewManager<Any, Any>()
