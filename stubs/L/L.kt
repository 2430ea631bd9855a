// Stand-in for CameraX's list and chained futures.
package L

class o_2 { @JvmField var e0: r0.i? = null }

class d_2 { @JvmField var y: r0.i? = null }

interface a_2 { fun apply(input: Any?): N6.a_2 }

class Done(value: Any?) : N6.a_2, java.util.concurrent.Future<Any?> by java.util.concurrent.CompletableFuture.completedFuture(value) {
  override fun a(listener: Runnable, executor: java.util.concurrent.Executor) = executor.execute(listener)
}

/** A future failed with [error]. */
class m_2(kind: Int, private val error: Throwable) : N6.a_2, java.util.concurrent.Future<Any?> by java.util.concurrent.CompletableFuture.failedFuture(error) {
  override fun a(listener: Runnable, executor: java.util.concurrent.Executor) = executor.execute(listener)
}

object k_2 {
  @JvmStatic fun e(value: Any?): N6.a_2 = Done(value)
  /** Calls the listener with the future's value or failure once it is done. */
  @JvmStatic fun a(future: N6.a_2, listener: futures.FutureListener, executor: java.util.concurrent.Executor) = future.a({
    try { listener.onSuccess(future.get()) } catch (e: java.util.concurrent.ExecutionException) { listener.onFailure(e.cause ?: e) } catch (e: java.util.concurrent.CancellationException) { listener.onFailure(e) }
  }, executor)
  /** The same future, whose cancel does not reach the source. */
  @JvmStatic fun f(future: N6.a_2): N6.a_2 = object : N6.a_2, java.util.concurrent.Future<Any?> by future {
    override fun a(listener: Runnable, executor: java.util.concurrent.Executor) = future.a(listener, executor)
    override fun cancel(mayInterrupt: Boolean) = false
  }
}
