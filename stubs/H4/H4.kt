// Stand-in for the shrunk task library: a task completed once with a result, an error or a cancel.
package H4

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

  fun i(): Boolean = complete { c = true }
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
