// Stand-in for Kotlin flows and a state cell.
package Ga

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

interface c_2 { suspend fun a(value: Any?) }

interface b_2 { suspend fun I(collector: c_2) }

class n_2(private val kind: Int, private val downstream: c_2) : c_2 { override suspend fun a(value: Any?) = downstream.a(value) }

/** A state cell; Ha.i.a marks it empty. */
class r_2(initial: Any?) {
  @Volatile @JvmField var value: Any? = initial ?: Ha.i.a
  fun a(expected: Any?, update: Any?) = Z.compareAndSet(this, expected, update)
  companion object { @JvmField val Z: AtomicReferenceFieldUpdater<r_2, Any?> = AtomicReferenceFieldUpdater.newUpdater(r_2::class.java, Any::class.java, "value") }
}
