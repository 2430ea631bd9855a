// Stand-in for CameraX's list and chained futures.
package L

class o_2 { @JvmField var e0: r0.i? = null }

class d_2 { @JvmField var y: r0.i? = null }

interface a_2 { fun apply(input: Any?): N6.a_2 }

class Done(value: Any?) : N6.a_2, java.util.concurrent.Future<Any?> by java.util.concurrent.CompletableFuture.completedFuture(value) {
  override fun a(listener: Runnable, executor: java.util.concurrent.Executor) = executor.execute(listener)
}

object k_2 {
  @JvmStatic fun e(value: Any?): N6.a_2 = Done(value)
}
