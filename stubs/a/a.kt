// Stand-in for Kotlin's closeFinally.
package a

import java.io.Closeable

object a_2 {
  @JvmStatic fun b(closeable: Closeable?, cause: Throwable?) {
    if (closeable == null) return
    if (cause == null) closeable.close() else try { closeable.close() } catch (t: Throwable) { cause.addSuppressed(t) }
  }
}
