// Stand-in for the module runtime's app context: the React context holder and the module coroutine scopes.
package expo.modules.kotlin

import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class AppContext(context: Context?) {
  @JvmField val b = ContextHolder(context)
  @JvmField val g = Scopes()

  class ContextHolder(private val context: Context?) {
    fun f() = context
  }

  class Scopes {
    @JvmField val x = ScopeContext(SupervisorJob() + Dispatchers.Default)
  }

  class ScopeContext(@JvmField val context: CoroutineContext) {
    fun R(other: CoroutineContext) = context + other
  }
}
