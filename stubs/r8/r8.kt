// Stand-in for the Expo module base.
package r8

open class a_2(val appContext: expo.modules.kotlin.AppContext)
