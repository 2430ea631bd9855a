// Stand-in for React Native's log facade.
package u2

import android.util.Log

/**
 * Logs verbose calls too; FLog's default delegate drops messages below WARN.
 */
object a_2 {
  @JvmStatic fun g(tag: String, message: String) { Log.w(tag, message) }
  @JvmStatic fun l(format: String, arg: Any?, cls: Class<*>) { Log.v(cls.simpleName, String.format(format, arg)) }
  @JvmStatic fun o(cls: Class<*>, format: String, args: Array<Any?>) { Log.v(cls.simpleName, String.format(format, *args)) }
}
