// Stand-in for the callback-to-future completer: b sets the value, c the error of its future.
package r0

import java.util.concurrent.CompletableFuture

open class i {
  @JvmField val future = CompletableFuture<Any?>()
  fun b(value: Any?) = future.complete(value)
  fun c(error: Throwable) = future.completeExceptionally(error)
}

interface j { fun D(completer: i): Any? }
