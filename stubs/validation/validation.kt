// Stand-in for a null check.
package validation

object Require { @JvmStatic fun <T> nonNull(value: T?): T = value ?: throw NullPointerException() }
object Validate { @JvmStatic fun <T> notNull(value: T?): T = value ?: throw NullPointerException() }
