// Stand-in for the fragment manager's logging switch and a fragment operation.
package fragments

object FragmentLogging { @JvmStatic fun isEnabled(level: Int) = android.util.Log.isLoggable("FragmentManager", level) }
class FragmentOperation
