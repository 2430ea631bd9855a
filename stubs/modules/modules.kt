// Stand-in for the record marker annotation, a native module whose app context holds the React context, and the generated package list (absent here).
package modules

import android.content.Context

annotation class ExpoModule

class ContextHolder(private val context: Context?) { fun getContext() = context }
class AppContext(@JvmField val reactContextHolder: ContextHolder)
open class HostModule(private val appContext: AppContext) { fun getAppContext() = appContext }

/** Stands for the generated package list, which this build does not have: it neither provides modules nor lists packages. */
class ModulesPackageList
