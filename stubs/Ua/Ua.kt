// Stand-in for the HTTP client library's call: k0 tells that it was cancelled.
package Ua

abstract class i {
  @Volatile @JvmField var k0 = false
  abstract fun cancel()
}
