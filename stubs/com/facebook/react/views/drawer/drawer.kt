// Stands for React Native's drawer view manager.
package com.facebook.react.views.drawer

class ReactDrawerLayoutManager : com.facebook.react.uimanager.ViewManager<Any, Any>()
