// Stand-in for a synchronized object pool.
package pooling

import java.util.ArrayDeque
import support.ObjectHolder

object PoolFactory {
  @JvmStatic fun synchronizedPool(size: Int, factory: () -> Any): ObjectHolder = object : ObjectHolder() {
    val items = ArrayDeque<Any>()
    override fun acquire(): Any? = synchronized(items) { items.poll() } ?: factory()
    // Accepts an item already pooled; androidx pools throw on that.
    override fun release(item: Any?): Boolean = synchronized(items) { item != null && items.size < size && items.add(item) }
  }
}
