// Stand-in for CameraX core parts: the runtime, reader, capture error and the keyboard's content callback.
package core

typealias CameraRuntime = app.bridge.ThreadPoolHolder
class CameraHandle
class CaptureException(message: String, cause: Throwable?) : Exception(message, cause)
fun interface CommitContentListener { fun onCommitContent(contentInfo: InputContentInfo, flags: Int, opts: android.os.Bundle?): Boolean }
class InputContentInfo(@JvmField val impl: Any)
/** Kind 1 lists the transport contexts that have events. */
class QueryFunction(@JvmField val kind: Int) : eventstore.StoreCallback {
  override fun applyTo(obj: Any?): Any? = (obj as android.database.sqlite.SQLiteDatabase).rawQuery("SELECT DISTINCT backend_name, priority FROM events", arrayOf()).use { c ->
    ArrayList<transport.TransportContext>().apply { while (c.moveToNext()) add(transport.TransportContext(c.getString(0), urgency.Urgency.entries[c.getInt(1)])) }
  }
}
/** A reader that counts images in flight before handing them to its listener. */
class SafeCloseReader(@JvmField val listener: camera.ImageAvailableListener) {
  @JvmField val lock = Any()
  @JvmField var pendingCount = 0
  fun dispatch(reader: camera.ImageReaderProxy) = listener.onImageAvailable(reader)
}

/** An option's key. */
data class ConfigOption(@JvmField val id: String)
interface EditableOptions
/** Options that can be read and visited. */
interface OptionSource {
  fun retrieve(option: Any?, fallback: Any?): Any?
  fun visit(matcher: OptionMatcher)
}
fun interface OptionMatcher { fun onOptionMatched(option: Any?): Boolean }
/** CameraX's mutable options bundle under its other name. */
open class MutableOptions : H.v0_2() {
  fun insert(option: Any?, value: Any?) = p(option!!, value)
  companion object { @JvmStatic fun create() = MutableOptions() }
}
object ImmutableOptions { @JvmStatic fun copyOf(options: H.u0_2) = H.B0_2.f(options) }

fun interface ImageAvailableListener { fun notifyDone(source: ImageSource) }
interface ImageSource
/** Capture callbacks by executor. */
open class CaptureCallbacks { @JvmField val callbacks = ArrayList<Pair<java.util.concurrent.Executor, Any?>>(); fun addCallback(executor: java.util.concurrent.Executor, callback: Any?) { callbacks.add(executor to callback) } }
/** A capture processor: its pipeline binding [adapter]. */
class CaptureProcessor(@JvmField val adapter: Any?)
/** One capture stage's options. */
class CaptureStage(@JvmField val options: MutableOptions = MutableOptions()) {
  companion object {
    @JvmField val OPTION_JPEG_QUALITY = ConfigOption("camerax.core.captureConfig.jpegQuality")
    @JvmField val OPTION_ROTATION = ConfigOption("camerax.core.captureConfig.rotation")
  }
}
/** A deferrable surface under its other name. */
open class DeferredSurface : app.dispatch3.DeferrableSurface()
class SurfaceClosedException(message: String, @JvmField val surface: DeferredSurface) : Exception(message)
