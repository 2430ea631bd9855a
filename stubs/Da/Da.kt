// Stand-in for the image picker's source-choice callback and a continuation that hands on to a cancellable one.
package Da

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation

// The image picker's source-choice callback.
fun interface e0_2 {
  fun invoke(choice: Any?): Any?
}

class h_2<T>(@JvmField val c: CancellableContinuation<T>) : Continuation<T> by c {
  fun x() = c.isCancelled
}
