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

/** The callback-to-future adapter (shrunk name): the resolver gets a completer and returns its label; the future follows the completer. */
object y_2 {
  @JvmStatic fun j(resolver: concurrent.Resolver): listenable.PendingResult = listenable.PendingResult().also { resolver.attachCompleter(app.completion.CompletionCallback(it)) }
  @JvmStatic fun j(resolver: concurrent.FutureResolver): listenable.PendingResult = listenable.PendingResult().also { p ->
    val c = concurrent.FutureCompleter()
    c.future.whenComplete { v, e -> if (e == null) p.setResult(v) else p.setException(e) }
    resolver.describe(c)
  }
  @JvmStatic fun j(resolver: r0.j): r0.l_2 = r0.i().let { resolver.D(it); r0.l_2(it.future) }
}
