package O7

import android.content.Context

// The fetch client's interceptors, in the order LazyProvider adds them.
class ContextInterceptor(@JvmField val context: Context)

class SharedInterceptor {
  companion object {
    @JvmField val INSTANCE = SharedInterceptor()
  }
}
