// Stand-in for shrunk Kotlin names: coroutine helpers handed on to the served library, the no-branch error, a choice callback.
package Da

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

typealias v_2 = kotlinx.coroutines.CoroutineName

object z_2 {
  @JvmStatic fun b(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}

class q_2(val kind: Int) : RuntimeException()

fun interface e0_2 {
  fun invoke(choice: Any?): Any?
}
