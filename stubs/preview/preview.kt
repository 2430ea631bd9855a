// Stand-in for CameraX preview parts: the camera holder, capture-result completer, texture surface and sync executor.
package preview

class CameraHolder { @JvmField var handle: core.CameraHandle? = null }

/** Completes [completer] with the first capture result it hears. */
class ResultCompleter(@JvmField val completer: r0.i, @JvmField val callbacks: core.CaptureCallbacks) { fun onCaptureCompleted(result: Any?) = completer.b(result) }
class SyncExecutor
/** A texture view preview: the request it provides a surface to. */
class TextureViewSurface(@JvmField val surfaceRequest: app.bridge.SurfaceRequestInfo)
