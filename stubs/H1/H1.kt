// Stand-in for a task completion source.
package H1

class f_2 {
  @JvmField val a = Object()
  @JvmField var b = false
  @JvmField var e: Exception? = null
  @JvmField val continuations = ArrayList<Runnable>()

  // Runs the continuations once the task is complete.
  fun e() { continuations.forEach { it.run() }; continuations.clear() }
}
