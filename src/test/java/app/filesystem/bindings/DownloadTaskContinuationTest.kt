/*
 * Plain JUnit coroutine tests for DownloadTaskContinuation. download runs an HTTP call against a
 * file URL, keeps the call on the task, passes the response to a callback and reports failures as
 * a CodedException. A third case checks that cancelling the coroutine reaches the stored call.
 * resumeWithErrorOnce uses an AtomicBoolean so that only the first error resumes a continuation.
 */
package app.filesystem.bindings

import app.network.HttpCall
import app.requests.HttpRequest
import expo.modules.filesystem.FileSystemDownloadTask
import expo.modules.kotlin.exception.CodedException
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class DownloadTaskContinuationTest {
  /**
   * The callback waits on the gate and then records the response body text; the default gate of 0
   * never blocks.
   */
  private fun job(file: File, task: FileSystemDownloadTask, body: MutableList<String>, gate: CountDownLatch = CountDownLatch(0)) =
    DownloadTaskContinuation(task, HttpRequest(file.toURI().toString()), { gate.await(); body += it.g0!!.e().reader().readText() }, false, 0)

  @Test fun downloadRunsTheCallAndCancelsItWithTheCoroutine() = runBlocking {
    val file = File.createTempFile("download", ".txt").apply { writeText("payload"); deleteOnExit() }
    val body = mutableListOf<String>()
    val task = FileSystemDownloadTask()
    with(job(file, task, body)) { download() }
    assertEquals(listOf("payload"), body)
    // The call kept on the task uses the same client instance as FileSystemDownloadTask.i0.
    assertSame(FileSystemDownloadTask.i0, (task.X as HttpCall).client)

    val missing = FileSystemDownloadTask()
    // Reading a missing file fails with the ERR_FILESYSTEM_DOWNLOAD code.
    val error = runCatching { with(job(File(file.path + ".none"), missing, body)) { download() } }.exceptionOrNull()
    assertEquals("ERR_FILESYSTEM_DOWNLOAD", (error as CodedException).code)

    // The response waits at the gate until the coroutine is cancelled.
    val cancelled = FileSystemDownloadTask()
    val gate = CountDownLatch(1)
    // UNDISPATCHED runs download up to its first suspension before cancel is called; opening the
    // gate afterwards lets the waiting callback finish.
    launch(start = CoroutineStart.UNDISPATCHED) { with(job(file, cancelled, body, gate)) { download() } }.cancel()
    gate.countDown()
    // After cancellation, the stored call's k0 flag is expected to be true.
    assertTrue((cancelled.X as HttpCall).k0)
  }

  @Test fun resumeWithErrorOnceKeepsTheFirstError() = runBlocking {
    val done = AtomicBoolean(false)
    val first = CodedException("A", "first", null)
    // The second call finds done already set and does not resume again, so the coroutine fails
    // with the first exception.
    val error = runCatching {
      suspendCancellableCoroutine<Unit> { cont ->
        DownloadTaskContinuation.resumeWithErrorOnce(done, cont, first)
        DownloadTaskContinuation.resumeWithErrorOnce(done, cont, CodedException("B", "second", null))
      }
    }.exceptionOrNull()
    assertSame(first, error)
    assertTrue(done.get())
  }
}
