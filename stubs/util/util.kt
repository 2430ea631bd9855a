// Stand-in for the HTTP client's platform logger: hands on to android.util.Log.
package util

object PlatformLogger {
  @JvmStatic fun log(level: Int, message: String, error: Throwable?) {
    android.util.Log.println(level, "OkHttp", message + (error?.let { "\n" + android.util.Log.getStackTraceString(it) } ?: ""))
  }
}
