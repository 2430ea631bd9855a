// Stand-in for the record marker annotation, and a native module whose app context holds the React context.
package modules

import android.content.Context

annotation class ExpoModule

class ContextHolder(private val context: Context?) { fun getContext() = context }
class AppContext(@JvmField val reactContextHolder: ContextHolder)
open class HostModule(private val appContext: AppContext) { fun getAppContext() = appContext }
