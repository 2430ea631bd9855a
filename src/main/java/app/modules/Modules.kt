/*
 * A module exception that carries its cause, and a holder for three launchers.
 */
package app.modules

class ModuleException(message: String, cause: Throwable?) : Exception(message, cause)

// A module's three result launchers.
class LauncherSet {
  @JvmField var firstLauncher: Any? = null
  @JvmField var secondLauncher: Any? = null
  @JvmField var thirdLauncher: Any? = null
}
