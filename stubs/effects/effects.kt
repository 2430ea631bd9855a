// Stand-in for a camera effect's surface processor.
package effects

import surfaces.SurfaceConsumer

interface ProcessorEffect : SurfaceConsumer

/** The dual-surface processor node under its other name; [post] runs a task on its GL thread. */
open class DualSurfaceProcessor : S.e_2() {
  fun post(task: Runnable, onError: support.ErrorHandler) = try { task.run() } catch (e: RuntimeException) { onError.handle(e) }
}
