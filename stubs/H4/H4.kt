// Stand-in for the shrunk task library: a task completed once with a result, an error or a cancel, and its continuations.
package H4

import java.util.concurrent.Executor

fun interface a_2 { fun a(task: g_2): Any? }

object b_2 { @JvmField val b = Executor { it.run() } }

class g_2 {
  @JvmField val a = Object()
  @JvmField var b = false
  @JvmField var c = false
  @JvmField var d: Any? = null
  @JvmField var e: Exception? = null
  @JvmField val f = ArrayList<Runnable>()

  /** Runs and drops the queued continuations. */
  fun h() {
    val queued = synchronized(a) { f.toList().also { f.clear() } }
    queued.forEach { it.run() }
  }

  /** Runs [continuation] on [executor] once this completes; a task it returns is chained. */
  fun b(continuation: a_2, executor: Executor): g_2 {
    val next = g_2()
    val step = Runnable {
      executor.execute {
        try {
          val r = continuation.a(this)
          if (r is g_2) r.b({ done -> if (done.e != null) next.k(done.e!!) else next.j(done.d); null }, b_2.b) else next.j(r)
        } catch (x: Exception) { next.k(x) }
      }
    }
    synchronized(a) { if (!b) { f.add(step); return next } }
    step.run()
    return next
  }

  fun i(): Boolean = complete { c = true }
  fun k(error: Exception): Boolean = complete { e = error }
  fun j(result: Any?): Boolean = complete { d = result }

  private fun complete(set: () -> Unit): Boolean {
    synchronized(a) {
      if (b) return false
      b = true
      set()
      a.notifyAll()
    }
    h()
    return true
  }
}
