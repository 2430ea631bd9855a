// Stand-in for the fetch module's request record.
package expo.modules.fetch

enum class NativeRequestCredentials { INCLUDE, OMIT }
enum class NativeRequestRedirect { FOLLOW, ERROR, MANUAL }

class NativeRequestInit(
  var credentials: NativeRequestCredentials = NativeRequestCredentials.INCLUDE,
  var headers: List<Pair<String, String>> = emptyList(),
  var method: String = "GET",
  var redirect: NativeRequestRedirect = NativeRequestRedirect.FOLLOW,
)

// A response's body as read, and the events sent to JS by name.
class NativeResponse {
  var state = app.fetch.ResponseState.INITIALIZED
  @JvmField val events = mutableListOf<String>()
  @JvmField var body: ByteArray? = null
  fun readBody(source: java.io.InputStream) {
    state = app.fetch.ResponseState.BODY_STREAMING_STARTED
    body = source.readBytes()
  }
  fun emit(event: String) { events += event }
}
