// Stand-in for CameraX processing parts: settable futures, surface outputs, GL renderer and picture taker.
package processing

class SettableFutureHolder { @JvmField var completer: concurrent.Completer? = null }
class SurfaceOutputEntry { @JvmField var closeCompleter: concurrent.Completer? = null }

/** Kind 5 completes its completer once the surface is done with. */
class CompleterCallback(@JvmField val kind: Int, @JvmField val completer: r0.i) : java.util.function.Consumer<Any?> { override fun accept(result: Any?) { completer.b(null) } }

/** The GL renderer: initialised on its GL thread with the camera's dynamic range; its input format and output surface. */
open class GlRenderer {
  @JvmField val initialized = java.util.concurrent.atomic.AtomicBoolean()
  @JvmField var glThread: Thread? = null
  @JvmField var inputFormat = gl.TextureFormat.DEFAULT
  @JvmField var outputSurface: Any? = null
  @JvmField var range: B.B_2? = null
  @JvmField var reconfigured = 0
  fun f(range: B.B_2) { gl.GlChecks.checkInitialized(initialized, false); this.range = range; glThread = Thread.currentThread(); initialized.set(true) }
  fun reconfigure(surface: Any?) { reconfigured++ }
}

fun interface PictureTaker { fun takePicture(jpegQuality: Int, rotationDegrees: Int): listenable.PendingResult }

/** The surface processor node under its other name: its renderer; [post] runs a task on its GL thread. */
open class SurfaceProcessor : R.g_2() {
  @JvmField val renderer = x
  fun post(task: Runnable, onError: support.ErrorHandler) = try { task.run() } catch (e: RuntimeException) { onError.handle(e) }
}
