package app.bridge

import android.os.HandlerThread
import app.session.CaptureSession
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger

/** Names the camera worker threads "CameraX-core_camera_<n>". */
class WorkerThreadFactory(@JvmField val kind: Int) : ThreadFactory {
  private val count = AtomicInteger()
  override fun newThread(r: Runnable) = Thread(r).apply { name = "CameraX-core_camera_${count.getAndIncrement()}" }
}

/** Logs a task that a shut-down executor refused, instead of throwing. */
class RejectedTaskHandler : RejectedExecutionHandler {
  override fun rejectedExecution(r: Runnable, executor: ThreadPoolExecutor) {
    android.util.Log.e("CameraExecutor", "A rejected execution occurred in CameraExecutor!")
  }
}

/** The camera runtime's session, worker thread and executor, released together on shutdown. */
open class ThreadPoolHolder(@JvmField var session: CaptureSession, @JvmField var handlerThread: HandlerThread?, @JvmField var executor: Executor)

/** What a capture request produced, handed to the worker. */
class CaptureResult(@JvmField val value: Any?)

/** A result value handed to a listener. */
class ResultValue(@JvmField val value: Any?)

/** The executor factory the React context is created with. */
class ContextConfig(@JvmField val executorFactory: Any?)

/** A view handler delivered to its listener. */
class ViewHandler

/** The preview view's state and the camera group it currently shows. */
open class PreviewController(@JvmField val viewState: app.view.ViewState) {
  @JvmField var group: app.dispatch3.ObserverGroup? = null
  fun currentGroup() = group
}

/** A camera state reported to a listener. */
class Status(@JvmField val code: Int, @JvmField val error: Throwable? = null)

/** An image forwarded from a shared source. */
open class ForwardedImage

fun interface ImageCloseListener { @Throws(Exception::class) fun onImageClosed(image: ForwardedImage) }

/** A source that images are handed out from; it closes after its last open image once it is closing. */
open class SharedImageSource : AutoCloseable {
  @JvmField val lock = Any()
  @JvmField var openCount = 0
  @JvmField var closing = false
  @JvmField var closed = 0
  @JvmField var closeListener: ImageCloseListener? = null
  override fun close() { closed++ }
}

/** Builds a use-case config from its options. */
class CaptureBuilder(@JvmField val kind: Int) { @JvmField val options = app.dispatch3.MutableOptions() }

/** The image format a use case takes in. */
data class InputFormat(@JvmField val format: Int) {
  companion object { @JvmField val DEFAULT = InputFormat(android.graphics.ImageFormat.JPEG) }
}

/** A camera output and the session that feeds it. */
class CaptureTarget(@JvmField val session: app.dispatch3.SessionSetup)

/** Pairs images with the capture results of the same timestamp. */
class FrameMatcher {
  @JvmField val lock = Any()
  @JvmField var closed = false
  @JvmField val pendingResults = LinkedHashMap<Long, app.media.ResultImageInfo>()
  @JvmField val pendingImages = LinkedHashMap<Long, Any>()
  @JvmField val matched = ArrayList<Pair<Any, app.media.ResultImageInfo>>()

  fun matchPending() = synchronized(lock) {
    for (t in pendingResults.keys.filter { it in pendingImages }) matched.add(pendingImages.remove(t)!! to pendingResults.remove(t)!!)
  }
}

/** A request for a surface of [resolution]; the provided surface goes to [provided]. */
open class SurfaceRequestInfo(@JvmField val resolution: android.util.Size) {
  @JvmField var provided: android.view.Surface? = null
  fun provideSurface(surface: android.view.Surface, executor: java.util.concurrent.Executor, onDone: java.util.function.Consumer<Any?>) { provided = surface }
}

fun interface SurfaceRequestHandler { fun handle(request: SurfaceRequestInfo) }

/** The still-capture defaults. */
object StillCapture { @JvmField val DEFAULTS = CameraConfigs() }
