// Stand-in for React Native's component name resolver and view manager base type.
package com.facebook.react.uimanager

interface ComponentNameResolver { fun getComponentNames(): Array<String> }

abstract class ViewManager<T, C>
