package O7

import android.content.Context

// The fetch client's interceptors, in the order LazyProvider adds them.
class o_2(@JvmField val context: Context)

class r_2 {
  companion object {
    @JvmField val a = r_2()
  }
}
