/*
 * A task that runs synchronously and may throw any Exception.
 */
package app.startup

fun interface BlockingTask { @Throws(Exception::class) fun run() }
