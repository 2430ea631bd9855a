// Stand-in for a null precondition.
package validation

object Validate { @JvmStatic fun <T> notNull(value: T?): T = value ?: throw NullPointerException() }
