/*
 * A result that completes at most once and whose listeners each run once, plus an adapter that
 * forwards the outcome to a delegate.
 */
package app.pending

import app.delegate.TypedDelegate
import java.util.concurrent.Executor
import java.util.function.Consumer

/** A result completed once; its listeners run when it completes, or at once when it is done. */
open class PendingResult {
  @JvmField val lock = Any()
  @JvmField var done = false
  @JvmField var cancelled = false
  @JvmField var value: Any? = null
  @JvmField var error: Throwable? = null
  @JvmField val listeners = ArrayList<Consumer<PendingResult>>()

  /**
   * A Throwable that is not an Exception is wrapped in a RuntimeException; null means there is no
   * error.
   */
  fun getError(): Exception? = error as? Exception ?: error?.let { RuntimeException(it) }
  fun isDone() = synchronized(lock) { done }
  fun setResult(value: Any?) = complete { this.value = value }
  fun setException(error: Throwable) = complete { this.error = error }
  fun cancel() = complete { cancelled = true }
  fun addListener(listener: Runnable, executor: Executor) = addConsumer { executor.execute(listener) }

  fun addConsumer(consumer: Consumer<PendingResult>) {
    // Checking done and queueing happen under one lock, so a consumer is either queued for
    // completion or run here at once.
    synchronized(lock) { if (!done) { listeners.add(consumer); return } }
    consumer.accept(this)
  }

  private fun complete(set: () -> Unit): Boolean {
    val waiting = synchronized(lock) {
      // Only the first completion counts; later calls return false and change nothing.
      if (done) return false
      set()
      done = true
      // Listeners are taken out under the lock but run outside it, on the completing thread.
      listeners.toList().also { listeners.clear() }
    }
    waiting.forEach { it.accept(this) }
    return true
  }
}

/** Hands a finished result on to a delegate: a cancel, an error, or the value. */
class ResultConsumer(@JvmField val target: Any?, @JvmField val kind: Int) : Consumer<PendingResult> {
  override fun accept(result: PendingResult) {
    val delegate = target as TypedDelegate
    when {
      result.cancelled -> delegate.cancel()
      result.error != null -> delegate.setException(result.getError()!!)
      else -> delegate.setResult(result.value)
    }
  }
}
