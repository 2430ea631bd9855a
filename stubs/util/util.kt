// Stand-in for the HTTP client's platform logger (hands on to android.util.Log) and precondition checks.
package util

object PlatformLogger {
  @JvmStatic fun log(level: Int, message: String, error: Throwable?) {
    android.util.Log.println(level, "OkHttp", message + (error?.let { "\n" + android.util.Log.getStackTraceString(it) } ?: ""))
  }
}

object Conditions {
  @JvmStatic fun checkArgument(message: String, condition: Boolean) = require(condition) { message }
  @JvmStatic fun checkState(message: String, condition: Boolean) = check(condition) { message }
}
