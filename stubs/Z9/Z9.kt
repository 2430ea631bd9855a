// Stand-in for the encoder session's configure callback: kind 3 keeps the outcome on the session.
package Z9

class y_2(@JvmField val kind: Int, @JvmField val session: Any?) : futures.FutureListener {
  @JvmField var outcome: Any? = null
  override fun onSuccess(result: Any?) { outcome = result }
  override fun onFailure(th: Throwable) { outcome = th }
}
