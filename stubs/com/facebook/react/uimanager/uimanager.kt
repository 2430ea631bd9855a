// Stands for React Native's view manager base type.
package com.facebook.react.uimanager

abstract class ViewManager<T, C>
