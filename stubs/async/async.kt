// Stand-in for coroutine helpers: blocking runs hand on to kotlinx.coroutines.
package async

import kotlin.coroutines.Continuation

class UnmatchedBranchException(kind: Int) : RuntimeException("An operation is not implemented.")
object Blocking {
  @JvmStatic fun runBlocking(block: (Any?, Continuation<Any?>) -> Any?): Any? =
    kotlinx.coroutines.runBlocking { @Suppress("UNCHECKED_CAST") (block as suspend (Any?) -> Any?).invoke(this) }
}
