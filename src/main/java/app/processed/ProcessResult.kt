/*
 * A processing result that wraps one arbitrary value.
 */
package app.processed

class ProcessResult(@JvmField val value: Any?)
