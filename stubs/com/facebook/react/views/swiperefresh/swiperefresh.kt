// Stands for React Native's swiperefresh view manager.
package com.facebook.react.views.swiperefresh

class SwipeRefreshLayoutManager : com.facebook.react.uimanager.ViewManager<Any, Any>()
