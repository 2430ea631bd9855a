// Stand-in for the transport runtime's client metrics.
package metrics

typealias DropReason = reasons.DropReason
data class ClientMetrics(@JvmField val window: Any?, @JvmField val logSourceMetrics: List<Any?>, @JvmField val globalMetrics: Any?, @JvmField val appNamespace: String)
