package app.filesystem.bindings

import app.callbacks.IndexedCallback
import app.listeners.DownloadListener
import app.network.HttpCall
import app.requests.HttpRequest
import expo.modules.filesystem.FileSystemDownloadTask
import expo.modules.kotlin.exception.CodedException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class DownloadTaskContinuation(
  private val task: FileSystemDownloadTask,
  private val requestFactory: HttpRequest,
  private val listener: DownloadListener,
  private val shouldCache: Boolean,
  private val timeoutMillis: Long,
) {
  // Enqueues the task's call and suspends until the callback resumes; a cancellation handler is bound to the task.
  suspend fun CoroutineScope.download() =
    suspendCancellableCoroutine<Unit> { cont ->
      val requestCompleted = AtomicBoolean(false)
      // The call is stored on the task before it is enqueued, so the task already holds it when
      // the callback or cancellation handler runs.
      val call = HttpCall(FileSystemDownloadTask.i0, requestFactory, false)
      task.X = call
      call.enqueue(DownloadCallback(task, requestCompleted, cont, listener, shouldCache, timeoutMillis))
      // The handler is registered after enqueue, and the callback shares requestCompleted with
      // resumeWithErrorOnce.
      cont.invokeOnCancellation(IndexedCallback(14, task))
    }

  companion object {
    // Resumes the continuation with the error only if nothing has completed it yet.
    @JvmStatic
    fun resumeWithErrorOnce(
      requestCompleted: AtomicBoolean,
      cont: CancellableContinuation<Unit>,
      error: CodedException,
    ) {
      // compareAndSet lets only the first completion resume; a second resume of the continuation
      // would throw IllegalStateException.
      if (requestCompleted.compareAndSet(false, true)) {
        cont.resumeWith(Result.failure(error))
      }
    }
  }
}
