// Stand-in for the shrunk camera future helpers.
package L

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.concurrent.Future

interface a_2 { fun apply(input: Any?): N6.a_2 }

class Done(value: Any?) : N6.a_2, Future<Any?> by CompletableFuture.completedFuture(value) {
  override fun a(listener: Runnable, executor: Executor) = executor.execute(listener)
}

object k_2 {
  @JvmStatic fun e(value: Any?): N6.a_2 = Done(value)
}
