// Stand-in for the file-system module's records and download task.
package expo.modules.filesystem

enum class EncodingType { UTF8, BASE64 }
enum class FileSystemFileEventType { CREATED, MODIFIED, DELETED }

class FileInfo(
  var exists: Boolean = false,
  var uri: String? = null,
  var md5: String? = null,
  var size: Long? = null,
  var modificationTime: Long? = null,
  var creationTime: Long? = null,
)
class WatchOptions(var debounce: Long = 0, var events: List<FileSystemFileEventType>? = null)
class WriteOptions(var encoding: EncodingType = EncodingType.UTF8, var append: Boolean = false)

// A download: the call that runs it, made on the shared client.
class FileSystemDownloadTask {
  @JvmField var X: Any? = null

  companion object {
    @JvmField val i0 = Qa.C_2(Qa.C_2.Builder())
  }
}

open class FileSystemPath(@JvmField val uri: android.net.Uri)
class FileSystemFile(uri: android.net.Uri, kind: Int) : FileSystemPath(uri)
class FileSystemDirectory(uri: android.net.Uri, kind: Int) : FileSystemPath(uri)
