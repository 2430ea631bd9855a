// Stand-in for CameraX camera parts; the repository, camera and runtime are the project's own classes.
package camera

typealias CameraRegistry = app.dispatch3.ViewScope
typealias CameraUnit = app.dispatch3.ObserverGroup
typealias StreamSession = app.dispatch3.SessionConfigBuilder
fun interface ImageAvailableListener { fun onImageAvailable(reader: ImageReaderProxy) }
fun interface ImageReaderProxy { fun acquireLatestImage(): Any? }
class MutableOptions { @JvmField val options = HashMap<String, Any?>() }

/** The CameraX runtime under its Java name: its camera executor and the context it was initialised with. */
open class CameraRuntime(session: app.session.CaptureSession, executor: java.util.concurrent.Executor) : app.bridge.ThreadPoolHolder(session, null, executor) {
  @JvmField val cameraExecutor = executor
  @JvmField var context: android.content.Context? = null
  @JvmField var scheduledAt = 0L
}
/** Initialises the runtime with the context, then completes. */
class CameraInitTask(@JvmField val runtime: CameraRuntime, @JvmField val context: android.content.Context, @JvmField val executor: java.util.concurrent.Executor, @JvmField val attempts: Int, @JvmField val completer: r0.i, @JvmField val scheduledAt: Long) : Runnable {
  override fun run() { runtime.context = context; runtime.scheduledAt = scheduledAt; completer.b(null) }
}
/** Camera info as the GL renderer gets it. */
open class CameraDetails : B.B_2()
/** A surface with a use count. */
class CountedSurface { @JvmField var count = 1; fun release() { count-- } }
/** A focus and metering request under its other name. */
open class MeteringRequest(autoCancelMs: Long, af: List<Any?>, ae: List<Any?>, awb: List<Any?>) : B.D_2(autoCancelMs, af, ae, awb)
/** What the processor is asked to output: YUV or not. */
class SurfaceInfo(@JvmField val yuvOutput: Boolean)
/** The output range a request allows. */
class OutputRange(@JvmField val yuv: Boolean) { fun allowsYuv() = yuv }
class SurfaceRequestHandle(@JvmField val outputRange: OutputRange)
/** An image source wrapped to hand images on. */
class WrappedImageSource : core.ImageSource
interface OptionsBuilder { fun getDelegate(): core.EditableOptions }
