// Stand-in for a suspend block run for its side effect.
package lambdas

import kotlin.coroutines.Continuation

class SuspendBlock(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val kind: Int) : (Any?, Continuation<Any?>) -> Any? {
  override fun invoke(scope: Any?, c: Continuation<Any?>): Any? = Unit
}
