/*
 * An immutable transport context, built through a builder that insists only on the backend name.
 */
package app.transport

import app.codec.Priority

/** A transport context: its backend, extras and priority. */
data class TransportTarget(val backendName: String, val extras: ByteArray?, val priority: Priority) {
  companion object { @JvmStatic fun builder() = TransportTargetBuilder() }
}

class TransportTargetBuilder {
  @JvmField var backendName: String? = null
  @JvmField var extras: ByteArray? = null
  @JvmField var priority = Priority.DEFAULT
  fun setBackendName(name: String) = apply { backendName = name }
  /**
   * Without setBackendName this throws; extras stay null and priority stays DEFAULT unless they
   * are assigned.
   */
  fun build() = TransportTarget(backendName ?: throw IllegalStateException("Missing required properties: backendName"), extras, priority)
}
