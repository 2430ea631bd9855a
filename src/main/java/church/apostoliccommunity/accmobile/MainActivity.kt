/*
 * Supplies the React activity delegate. On Android 11 or lower, a() moves the task to the back and
 * calls super.a() only if that fails.
 */
package church.apostoliccommunity.accmobile

import G3.f_2

import android.os.Build
import android.os.Bundle

class MainActivity : f_2() {
  override fun createReactActivityDelegate() = MainActivityDelegate(this, N3.a_2.b)

  override fun a() {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
      if (!moveTaskToBack(false)) super.a()
    } else {
      super.a()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    setTheme(R.style.AppTheme)
    // Passing null discards any saved instance state.
    super.onCreate(null)
  }
}
