// Stand-in for the shrunk coroutine continuation: hands on to a cancellable continuation.
package Da

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.Continuation

class h_2<T>(@JvmField val c: CancellableContinuation<T>) : Continuation<T> by c {
  fun x() = c.isCancelled
}
