// Stands for React Native's textinput view manager.
package com.facebook.react.views.textinput

class ReactTextInputManager : com.facebook.react.uimanager.ViewManager<Any, Any>()
