// Stand-in for kotlinx.coroutines names, each handing on to the served library, and Kotlin's NoWhenBranchMatchedException.
package Da

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

typealias v_2 = kotlinx.coroutines.CoroutineName

object z_2 {
  @JvmStatic fun b(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}

class q_2(val kind: Int) : RuntimeException()

// The image picker's source-choice callback.
fun interface e0_2 {
  fun invoke(choice: Any?): Any?
}

class h_2<T>(@JvmField val c: CancellableContinuation<T>) : Continuation<T> by c {
  fun x() = c.isCancelled
}
