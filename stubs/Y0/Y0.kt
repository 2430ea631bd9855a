// Stand-in for the shrunk suspend wrapper that hands a transform on unchanged.
package Y0

import kotlin.coroutines.Continuation

class c_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val kind: Int) : (Any?, Continuation<Any?>) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(t: Any?, c: Continuation<Any?>): Any? = (a as (Any?, Continuation<Any?>) -> Any?)(t, c)
}
