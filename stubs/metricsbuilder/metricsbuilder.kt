// Stand-in for the client metrics builder.
package metricsbuilder

class ClientMetricsBuilder {
  @JvmField var window: Any? = null
  @JvmField var logSourceMetrics: MutableList<Any?>? = null
  @JvmField var globalMetrics: Any? = null
  @JvmField var appNamespace: String? = null
  fun build() = metrics.ClientMetrics(window, logSourceMetrics!!, globalMetrics, appNamespace!!)
}
