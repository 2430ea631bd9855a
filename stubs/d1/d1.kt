// Stand-in for the emoji font config: a provider's metadata loader.
package d1

/** A font config: its metadata loader [b]. */
class g_2(@JvmField val b: j)
fun interface j { fun b(callback: m_2) }
/** A metadata loader that loads on executor [e0], set under [Y]. */
class r_2(@JvmField val provider: android.content.pm.ProviderInfo) : j {
  @JvmField val Y = Any()
  @JvmField var e0: java.util.concurrent.Executor? = null
  override fun b(callback: m_2) { e0!!.execute { callback.callback.o(UnsupportedOperationException("No emoji font is bundled here")) } }
}
class m_2(@JvmField val callback: k5.a_2, @JvmField val executor: java.util.concurrent.ThreadPoolExecutor)
