// Stand-in for the transport runtime's delivery context: backend, urgency and extras.
package transport

import urgency.Urgency

/**
 * builder() here sets no default urgency, unlike the runtime's, so build throws until one is set.
 */
data class DeliveryContext(@JvmField val backendName: String, @JvmField val urgency: Urgency = Urgency.DEFAULT, @JvmField val extras: ByteArray? = null) {
  companion object { @JvmStatic fun builder() = DeliveryContextBuilder() }
}
class DeliveryContextBuilder {
  @JvmField var backendName: String? = null
  @JvmField var urgency: Urgency? = null
  @JvmField var extras: ByteArray? = null
  fun setBackendName(name: String?) = apply { backendName = name }
  fun build() = DeliveryContext(backendName ?: throw IllegalStateException("Missing required properties: backendName"), urgency ?: throw IllegalStateException("Missing required properties: priority"), extras)
}
typealias TransportContext = DeliveryContext
