// Stands for the Expo package list (shrunk): the linked Expo packages with their host handlers and lifecycle listeners.
package J

import android.content.Context
import com.facebook.react.ReactInstanceEventListener

interface q_2 {
  fun createReactNativeHostHandlers(context: Context): List<ReactInstanceEventListener>
  fun createApplicationLifecycleListeners(context: Context): List<Any>
  companion object {
    /** No Expo package is linked into this project. */
    @JvmStatic fun s(): List<q_2> = emptyList()
  }
}
