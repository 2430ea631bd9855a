package app.dispatch3

import android.util.Log
import androidx.lifecycle.E_2
import androidx.lifecycle.LiveData
import app.completion.CompletionCallback
import java.util.concurrent.atomic.AtomicInteger

/** A value as an observable holds it. */
class ObservedValue(@JvmField val value: Any?)

interface Subscriber {
  fun onValue(value: Any?)
  fun onError(error: Throwable)
}

/** Fetches the value of its source for a subscriber. */
class ResultFetcher(@JvmField val source: ObservedValue)

fun interface ResultListener { fun deliver(value: Any?) }

/** An observer registered with a view model host. */
fun interface ResultObserver { fun onResult(value: Any?) }

class ObserverRegistry {
  @JvmField val observers = ArrayList<ResultObserver>()
  fun register(observer: ResultObserver) = synchronized(observers) { observers.add(observer) }
}

class ViewModelHost { val registry = ObserverRegistry() }

/** A camera's info: its state as live data. */
class GroupInfo(val stateData: LiveData<Any?>)

/** A camera whose info the scope and the preview observe. */
fun interface ObserverGroup { fun getInfo(): GroupInfo }

/** Groups being released; the last one to go completes [releaseCallback]. */
open class ViewScope {
  @JvmField val lock = Any()
  @JvmField val groups: MutableSet<Any?> = LinkedHashSet()
  @JvmField var releaseCallback: CompletionCallback? = null
  @JvmField var releaseFuture: Any? = null
}

/** Adapts a value function to a live-data observer. */
class LiveObserverWrapper(@JvmField val kind: Int, @JvmField val block: (Any?) -> Unit) : E_2 {
  override fun onChanged(value: Any?) = block(value)
}

/** The surface fields the completers write: the lock [a], the termination [d] and close [f] completers. */
open class d0_2 {
  @JvmField val a = Any()
  @JvmField var d: r0.i? = null
  @JvmField var f: r0.i? = null
}

/** A surface that terminates once; live surfaces are counted across all instances. */
open class DeferrableSurface : d0_2() {
  @JvmField val lock = a
  @JvmField var closed = false
  @JvmField var useCount = 0
  @JvmField val terminationFuture = r0.i().also { DeferrableSurfaceCompleter(this, 0).D(it) }.future

  fun log(active: Int, total: Int, message: String) { Log.d("DeferrableSurface", "$message[total_surfaces=$total, used_surfaces=$active]($this}") }

  companion object {
    @JvmField val activeCount = AtomicInteger()
    @JvmField val totalCount = AtomicInteger()
  }
}
