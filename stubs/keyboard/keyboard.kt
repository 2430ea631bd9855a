// Stand-in for the task that shows the soft keyboard on a view.
package keyboard

import android.view.View
import android.view.inputmethod.InputMethodManager

class KeyboardTask(@JvmField val view: View, @JvmField val kind: Int) : Runnable {
  override fun run() {
    (view.context.getSystemService("input_method") as InputMethodManager).showSoftInput(view, 0)
  }
}
