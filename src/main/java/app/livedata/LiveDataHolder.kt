package app.livedata

import androidx.lifecycle.C_2
import androidx.lifecycle.D_2
import app.collections.LinkedEntryMap

/** Live data fed by its sources, observed while it is itself observed. */
class LiveDataHolder : D_2() {
  @JvmField val sources = LinkedEntryMap()

  override fun onActive() = sources.forEach { (it.value as C_2).plug() }
  override fun onInactive() = sources.forEach { (it.value as C_2).unplug() }
}
