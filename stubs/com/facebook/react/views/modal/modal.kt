// Stands for React Native's modal view manager.
package com.facebook.react.views.modal

class ReactModalHostManager : com.facebook.react.uimanager.ViewManager<Any, Any>()
