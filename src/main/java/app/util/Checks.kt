package app.util

import android.os.Looper

object Checks {
  /** Throws unless called on the main thread. */
  @JvmStatic fun checkThread() = check(Looper.getMainLooper().isCurrentThread) { "Not in application's main thread" }
  @JvmStatic fun checkState(message: String, condition: Boolean) = check(condition) { message }
}
