// Stand-in for the shrunk named thread factory.
package Ra

import java.util.concurrent.ThreadFactory

open class a_2(@JvmField val name: String) : ThreadFactory {
  override fun newThread(r: Runnable) = Thread(r, name)
}
