// Stand-in for the legacy file-system module's option records.
package expo.modules.filesystem.legacy

enum class EncodingType { UTF8, BASE64 }
enum class SessionType { BACKGROUND, FOREGROUND }

class DeletingOptions(var idempotent: Boolean = false)
class WritingOptions(var encoding: EncodingType = EncodingType.UTF8, var append: Boolean = false)
class DownloadOptionsLegacy(
  var md5: Boolean = false,
  var cache: Boolean? = null,
  var headers: Map<String, String>? = null,
  var sessionType: SessionType = SessionType.BACKGROUND,
)
