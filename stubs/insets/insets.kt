// Stand-in for React Native's safe-area host view: its state wrapper and React context.
package insets

fun interface StateWrapper { fun updateState(map: com.facebook.react.bridge.WritableNativeMap) }
class InsetsHostView(@JvmField val reactContext: com.facebook.react.bridge.ReactContext, @JvmField val stateWrapper: StateWrapper? = null) {
  @JvmField var insets: android.graphics.Insets? = null
}
