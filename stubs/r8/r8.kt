// Stand-in for the module base of the native-module host: its app context holds the React context weakly.
package r8

import android.content.Context
import java.lang.ref.WeakReference

class b_2(context: Context?) {
  private val ref = WeakReference(context)
  fun f(): Context? = ref.get()
}
class c_2(@JvmField val b: b_2)
open class a_2(val appContext: c_2)
