// Stand-in for the HTTP client library's call.
package Ua

interface i {
  fun cancel()
}
