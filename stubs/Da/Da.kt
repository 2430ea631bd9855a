// Stand-in for kotlinx.coroutines names: each hands on to the served library.
package Da

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

typealias v_2 = kotlinx.coroutines.CoroutineName

object z_2 {
  @JvmStatic fun b(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
