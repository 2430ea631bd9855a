// Stands for the Expo holder of the shared React host (shrunk).
package J6

object c_2 {
  @JvmField var b: com.facebook.react.ReactHost? = null
}
