// Stand-in for the callback-to-future completer: b sets the value, c the error of its future.
package r0

import java.util.concurrent.CompletableFuture

open class i {
  @JvmField val future = CompletableFuture<Any?>()
  fun b(value: Any?) = future.complete(value)
  fun c(error: Throwable) = future.completeExceptionally(error)
}

interface j { fun D(completer: i): Any? }

/** The future of a completer, with listeners. */
class l_2(private val f: java.util.concurrent.CompletableFuture<Any?>) : N6.a_2, asyncresults.PendingResult, java.util.concurrent.Future<Any?> by f {
  override fun a(listener: Runnable, executor: java.util.concurrent.Executor) { f.whenComplete { _, _ -> executor.execute(listener) } }
  override fun addListener(listener: Runnable, executor: java.util.concurrent.Executor) = a(listener, executor)
}
