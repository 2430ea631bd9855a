// Stand-in for a value holder and the Expo holder of the shared React host.
package J6

class h_2(@JvmField val x: Any?)

object c_2 {
  @JvmField var b: com.facebook.react.ReactHost? = null
}
