// Stands for React Native's safeareaview view manager.
package com.facebook.react.views.safeareaview

class ReactSafeAreaViewManager : com.facebook.react.uimanager.ViewManager<Any, Any>()
