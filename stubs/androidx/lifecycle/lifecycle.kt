// Stand-in for the lifecycle library's live data: observers get each value set while they observe.
package androidx.lifecycle

fun interface E_2 { fun onChanged(value: Any?) }

open class LiveData<T> {
  @JvmField var activeCount = 0
  private val observers = LinkedHashSet<E_2>()
  private var set = false
  private var data: T? = null

  open fun getValue(): T? = data
  protected open fun setValue(value: T) { data = value; set = true; observers.toList().forEach { it.onChanged(value) } }
  open fun onActive() {}
  open fun onInactive() {}

  fun observeForever(observer: E_2) {
    if (!observers.add(observer)) return
    if (activeCount++ == 0) onActive()
    if (set) observer.onChanged(data)
  }

  fun removeObserver(observer: E_2) {
    if (observers.remove(observer) && --activeCount == 0) onInactive()
  }
}

open class D_2 : LiveData<Any?>() {
  fun d(): Any? = getValue()
  public override fun setValue(value: Any?) = super.setValue(value)
}

/** A source of a mediator: observes [a] and hands its values to [b]. */
class C_2(@JvmField val a: LiveData<*>, @JvmField val b: E_2) : E_2 {
  fun plug() = a.observeForever(this)
  fun unplug() = a.removeObserver(this)
  override fun onChanged(value: Any?) = b.onChanged(value)
}
