// Stands for React Native's message-queue thread helper.
package com.facebook.react.bridge.queue

import com.facebook.react.common.futures.SimpleSettableFuture
import java.util.concurrent.Callable

object MessageQueueThreadImpl {
  /** Runs the callable and settles the future with its value or its exception. */
  @JvmStatic fun a(future: SimpleSettableFuture, callable: Callable<*>) {
    try { future.set(callable.call()) } catch (e: Exception) { future.setException(e) }
  }
}
