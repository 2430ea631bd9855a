// Stand-in for Guava-style future helpers and executor tasks.
package futures

import app.bridge.InputSurfaceRequest
import app.media.MediaDispatcher
import asyncresults.PendingResult
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import surfaces.OutputSurfaceHandle
import surfaces.SurfaceConsumer

interface FutureListener {
  fun onSuccess(result: Any?)
  fun onFailure(th: Throwable)
}

class FailedFuture(kind: Int, private val cause: Throwable) : PendingResult {
  override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
  override fun cancel(mayInterrupt: Boolean) = false
  override fun isCancelled() = false
  override fun isDone() = true
  override fun get(): Any? = throw ExecutionException(cause)
  override fun get(timeout: Long, unit: TimeUnit): Any? = get()
}

object FutureUtils {
  @JvmStatic fun nonCancellationPropagating(future: PendingResult): PendingResult = object : PendingResult by future {
    override fun cancel(mayInterrupt: Boolean) = false
  }
  @JvmStatic fun addCallback(future: PendingResult, listener: FutureListener, executor: Executor) = future.addListener({
    try { listener.onSuccess(future.get()) } catch (e: ExecutionException) { listener.onFailure(e.cause ?: e) } catch (e: CancellationException) { listener.onFailure(e) }
  }, executor)
}

class TaskRunnable(private val owner: Any, private val kind: Int, private val arg: Any?) : Runnable {
  override fun run() = when (kind) {
    7 -> ((owner as MediaDispatcher).primary as SurfaceConsumer).onInputSurface(arg as InputSurfaceRequest)
    8 -> ((owner as MediaDispatcher).primary as SurfaceConsumer).onOutputSurface(arg as OutputSurfaceHandle)
    else -> (owner as Executor).execute(arg as Runnable)
  }
}
