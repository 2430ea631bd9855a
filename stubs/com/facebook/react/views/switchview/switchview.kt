// Stands for React Native's switchview view manager.
package com.facebook.react.views.switchview

class ReactSwitchManager : com.facebook.react.uimanager.ViewManager<Any, Any>()
