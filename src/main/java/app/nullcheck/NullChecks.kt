/*
 * Throws a NullPointerException with no message when the value is null.
 */
package app.nullcheck

object NullChecks {
  @JvmStatic fun checkNotNull(value: Any?) { if (value == null) throw NullPointerException() }
}
