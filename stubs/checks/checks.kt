// Stand-in for precondition checks.
package checks

object Checks {
  @JvmStatic fun checkState(message: String?, ok: Boolean) { if (!ok) throw IllegalStateException(message) }
  @JvmStatic fun checkArgument(message: String?, ok: Boolean) { if (!ok) throw IllegalArgumentException(message) }
  @JvmStatic fun <T> checkNotNull(message: String?, value: T?): T = value ?: throw NullPointerException(message)
}
