package app.media

import android.graphics.SurfaceTexture
import android.view.Surface
import java.util.function.Consumer

/** Releases a surface and its texture once the surface request is done with them. */
class SurfaceReleaser(@JvmField val surface: Surface, @JvmField val texture: SurfaceTexture) : Consumer<Any?> {
  override fun accept(result: Any?) { surface.release(); texture.release() }
}
