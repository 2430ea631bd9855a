// Stand-in for a native module: its app context holds the React context.
package modules

import android.content.Context

class ContextHolder(private val context: Context?) { fun getContext() = context }
class AppContext(@JvmField val reactContextHolder: ContextHolder)
open class HostModule(private val appContext: AppContext) { fun getAppContext() = appContext }
