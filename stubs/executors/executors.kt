// Stand-in for a sequential executor.
package executors

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor(private val delegate: Executor) : Executor {
  private val tasks = ArrayDeque<Runnable>()
  private var running = false
  override fun execute(command: Runnable) {
    synchronized(tasks) { tasks.add(command); if (running) return; running = true }
    delegate.execute { drain() }
  }
  private fun drain() {
    while (true) {
      val task = synchronized(tasks) { tasks.poll() ?: run { running = false; null } } ?: return
      task.run()
    }
  }
}
