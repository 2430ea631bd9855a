// Stand-in for CameraX's main-thread scheduled executor and direct executor.
package com.google.android.gms.internal.auth

import android.os.Handler
import android.os.Looper
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.Callable
import java.util.concurrent.Delayed
import java.util.concurrent.FutureTask
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

object m_2 {
  private val main by lazy { MainScheduler(Handler(Looper.getMainLooper())) }
  @JvmStatic fun t(): ScheduledExecutorService = main
  @JvmStatic fun l(): java.util.concurrent.Executor = java.util.concurrent.Executor { it.run() }
}

class MainScheduler(private val handler: Handler) : AbstractExecutorService(), ScheduledExecutorService {
  override fun execute(command: Runnable) { handler.post(command) }
  override fun <V> schedule(callable: Callable<V>, delay: Long, unit: TimeUnit): ScheduledFuture<V> {
    val due = System.nanoTime() + unit.toNanos(delay)
    val task = object : FutureTask<V>(callable), ScheduledFuture<V> {
      override fun getDelay(u: TimeUnit) = u.convert(due - System.nanoTime(), TimeUnit.NANOSECONDS)
      override fun compareTo(other: Delayed) = getDelay(TimeUnit.NANOSECONDS).compareTo(other.getDelay(TimeUnit.NANOSECONDS))
      override fun cancel(mayInterrupt: Boolean) = super.cancel(mayInterrupt).also { handler.removeCallbacks(this) }
    }
    handler.postDelayed(task, unit.toMillis(delay))
    return task
  }
  override fun schedule(command: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> = schedule(Callable { command.run() }, delay, unit)
  override fun scheduleAtFixedRate(command: Runnable, initialDelay: Long, period: Long, unit: TimeUnit): ScheduledFuture<*> = throw UnsupportedOperationException()
  override fun scheduleWithFixedDelay(command: Runnable, initialDelay: Long, delay: Long, unit: TimeUnit): ScheduledFuture<*> = throw UnsupportedOperationException()
  override fun shutdown() {}
  override fun shutdownNow(): List<Runnable> = emptyList()
  override fun isShutdown() = false
  override fun isTerminated() = false
  override fun awaitTermination(timeout: Long, unit: TimeUnit) = false
}
