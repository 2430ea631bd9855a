package app.callbacks

import expo.modules.filesystem.FileSystemDownloadTask

// A cancellation handler chosen by kind; 14 cancels the call of a download task.
class IndexedCallback(@JvmField val kind: Int, @JvmField val target: Any?) : (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) {
    when (kind) {
      14 -> ((target as FileSystemDownloadTask).X as Ua.i?)?.cancel()
    }
  }
}
