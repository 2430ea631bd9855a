package app.sequences

import androidx.lifecycle.D_2

/** A value function: kind 4 sets the value of its live data. */
class ObserverFactory(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?) -> Unit {
  override fun invoke(value: Any?) = (target as D_2).setValue(value)
}
