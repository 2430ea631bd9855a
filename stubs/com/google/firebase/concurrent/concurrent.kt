// Stand-in for the shared executors, each made on first use.
package com.google.firebase.concurrent

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class Once(make: () -> ScheduledExecutorService) { private val v by lazy(make); fun get(): ScheduledExecutorService = v }

object ExecutorsRegistrar {
  /**
   * These are plain thread pools, without the named thread factories and thread priorities that
   * Firebase's registrar gives its executors.
   */
  @JvmField val a = Once { Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors()) }
  @JvmField val b = Once { Executors.newScheduledThreadPool(1) }
  @JvmField val c = Once { Executors.newScheduledThreadPool(2) }
}
