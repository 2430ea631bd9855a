// Stand-in for React Native's component name resolver, view manager base type and default event types.
package com.facebook.react.uimanager

interface ComponentNameResolver { fun getComponentNames(): Array<String> }

abstract class ViewManager<T, C>

class UIConstantsProviderBinding {
  fun interface DefaultEventTypesProvider { fun getDefaultEventTypes(): com.facebook.react.bridge.NativeMap }
}

/** The default bubbling (a) and direct (b) event types, by event name. */
object S_2 {
  @JvmField val a: Map<String, Any?> = mapOf("topChange" to mapOf("phasedRegistrationNames" to mapOf("bubbled" to "onChange", "captured" to "onChangeCapture")))
  @JvmField val b: Map<String, Any?> = mapOf("topLayout" to mapOf("registrationName" to "onLayout"))
}
