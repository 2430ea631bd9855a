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
