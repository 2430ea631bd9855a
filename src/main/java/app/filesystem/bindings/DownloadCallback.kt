/*
 * Turns an HTTP call's outcome into the resumption of a suspended download; requestCompleted lets
 * only the first outcome resume the continuation.
 */
package app.filesystem.bindings

import app.listeners.DownloadListener
import expo.modules.filesystem.FileSystemDownloadTask
import expo.modules.kotlin.exception.CodedException
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation

// Settles a download once: a failure resumes it with a coded error, a response goes to the listener.
class DownloadCallback(
  @JvmField val task: FileSystemDownloadTask,
  private val requestCompleted: AtomicBoolean,
  private val cont: CancellableContinuation<Unit>,
  private val listener: DownloadListener,
  @JvmField val shouldCache: Boolean,
  @JvmField val timeoutMillis: Long,
) : Qa.i {
  /**
   * An I/O failure becomes a coded download error, resumed at most once.
   */
  override fun R(call: Ua.i, e: IOException) =
    DownloadTaskContinuation.resumeWithErrorOnce(requestCompleted, cont, CodedException("ERR_FILESYSTEM_DOWNLOAD", e.message, e))

  override fun Q(call: Ua.i, response: Qa.I_2) {
    // Whatever the listener returns or throws becomes the continuation's result; a response that
    // arrives after the flag is set is dropped.
    if (requestCompleted.compareAndSet(false, true)) cont.resumeWith(runCatching { listener.onResponse(response) })
  }
}
