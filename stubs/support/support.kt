// Stand-in for a held value and object pool.
package support

open class ObjectHolder(@JvmField var value: Any? = null) {
  open fun acquire(): Any? = value
  open fun release(item: Any?): Boolean { value = item; return true }
}

/** Keeps the error a GL task reported. */
class ErrorHandler(@JvmField val kind: Int) { @JvmField var error: Throwable? = null; fun handle(e: Throwable) { error = e } }

/** Kind 2 completes with the handle's result, or with null after [timeoutMs]. */
class TimeoutResolver(@JvmField val handle: concurrent.PendingCompleter, @JvmField val scheduler: java.util.concurrent.ScheduledExecutorService, @JvmField val timeoutMs: Long, @JvmField val kind: Int) : concurrent.FutureResolver {
  override fun describe(completer: concurrent.FutureCompleter): String {
    (handle as r0.i).future.whenComplete { v, _ -> completer.b(v) }
    scheduler.schedule({ completer.b(null) }, timeoutMs, java.util.concurrent.TimeUnit.MILLISECONDS)
    return "ScreenFlashUiApplied"
  }
}

/** An upload job over the event store and its drop counter. */
class UploadJob(@JvmField val eventStore: Any?, @JvmField val dropCounter: Any? = eventStore)
