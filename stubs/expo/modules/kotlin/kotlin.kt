// Stand-in for the module runtime's app context: the React context holder and the module coroutine scopes.
package expo.modules.kotlin

import android.content.Context
import com.facebook.react.bridge.ReactApplicationContext
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class AppContext(context: Context?) {
  @JvmField val b = ContextHolder(context)
  @JvmField val g = Scopes()

  // The module's cache directory.
  fun c(): File = b.f()!!.cacheDir

  class ContextHolder(context: Context?) {
    private val react = context as? ReactApplicationContext ?: context?.let(::ReactApplicationContext)
    fun f() = react
  }

  class Scopes {
    @JvmField val x = ScopeContext(SupervisorJob() + Dispatchers.Default)
  }

  class ScopeContext(@JvmField val context: CoroutineContext) {
    fun R(other: CoroutineContext) = context + other
  }
}

/** Lists the module classes of the app's packages. */
interface ModulesProvider { fun getModulesList(): List<Class<*>> }
