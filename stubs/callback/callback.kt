// Stand-in for a future's completion listener.
package callback

interface FutureListener {
  fun onComplete(result: Any?)
  fun onFailure(error: Throwable)
}
