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
fun interface ObserverGroup {
  fun getInfo(): GroupInfo
  /** Nothing is held open here, so the release is done at once. */
  fun release(): app.pending.PendingResult = app.pending.PendingResult().apply { setResult(null) }
}

/** Groups being released; the last one to go completes [releaseCallback]. */
open class ViewScope {
  @JvmField val lock = Any()
  @JvmField val groups: MutableSet<Any?> = LinkedHashSet()
  @JvmField var releaseCallback: CompletionCallback? = null
  @JvmField var releaseFuture: Any? = null
  /** The cameras not yet being released, by id. */
  @JvmField val cameras = LinkedHashMap<String, ObserverGroup>()
  val releasingCameras get() = groups
  var deinitCompleter get() = releaseCallback; set(v) { releaseCallback = v }
  var deinitFuture get() = releaseFuture as listenable.PendingResult?; set(v) { releaseFuture = v }
}

/** Adapts a value function to a live-data observer. */
class LiveObserverWrapper(@JvmField val kind: Int, @JvmField val block: (Any?) -> Unit) : E_2 {
  override fun onChanged(value: Any?) = block(value)
}

/** The surface fields the completers write: the [lock], the [terminationCompleter] and [closeCompleter]. */
open class DeferrableSurfaceBase {
  @JvmField val lock = Any()
  @JvmField var terminationCompleter: r0.i? = null
  @JvmField var closeCompleter: r0.i? = null
}

/** A surface that terminates once; live surfaces are counted across all instances. */
open class DeferrableSurface : DeferrableSurfaceBase() {
  @JvmField var closed = false
  @JvmField var useCount = 0
  @JvmField val terminationFuture = r0.i().also { DeferrableSurfaceCompleter(this, 0).D(it) }.future

  fun log(active: Int, total: Int, message: String) { Log.d("DeferrableSurface", "$message[total_surfaces=$total, used_surfaces=$active]($this}") }

  companion object {
    @JvmField val activeCount = AtomicInteger()
    @JvmField val totalCount = AtomicInteger()
  }
}

/** A capture config builder: its [repeatingCallbacks]. */
class CaptureConfigBuilder { @JvmField val repeatingCallbacks = ArrayList<Any?>() }

/** A session config's base builder: its [captureConfig] and [singleUseCallbacks]. */
open class SessionConfigBaseBuilder { @JvmField val captureConfig = CaptureConfigBuilder(); @JvmField val singleUseCallbacks = ArrayList<Any?>() }

/** A session config builder: its tag options, and callbacks added to both lists. */
open class SessionConfigBuilder : SessionConfigBaseBuilder() {
  @JvmField val config = camera.MutableOptions()
  val builder get() = this
  fun addCallback(callback: Any?) { captureConfig.repeatingCallbacks.add(callback); singleUseCallbacks.add(callback) }
}
