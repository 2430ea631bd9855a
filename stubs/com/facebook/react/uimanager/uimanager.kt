// Stand-in for React Native's component name resolver.
package com.facebook.react.uimanager

interface ComponentNameResolver { fun getComponentNames(): Array<String> }
