package app.completion

import app.pending.PendingResult

/** Completes its future once: with a value, an error or a cancel. */
open class CompletionCallback(@JvmField val future: PendingResult = PendingResult()) {
  fun set(value: Any?) = future.setResult(value)
  fun setException(error: Throwable) = future.setException(error)
  fun setCancelled() = future.cancel()
}
