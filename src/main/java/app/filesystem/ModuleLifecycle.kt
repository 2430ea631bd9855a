package app.filesystem

import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

fun interface HostListener { fun onDestroy(host: Any?) }
fun interface Destroyable { fun onDestroy() }

// A module's running work, its listeners and its owner, torn down once the work has ended.
class ModuleLifecycle(@JvmField val host: Any?, @JvmField val owner: Destroyable, @JvmField val job: Job) {
  @JvmField val mutex = Mutex()
  @JvmField val listeners = mutableListOf<HostListener>()
  fun release() = listeners.clear()
}
