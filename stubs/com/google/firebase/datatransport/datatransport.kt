// Stand-in for the transport registrar: a factory per backend over the container.
package com.google.firebase.datatransport

class TransportFactory(@JvmField val backend: String, @JvmField val container: V2.c_2?)

object TransportRegistrar {
  @JvmStatic fun a(c: V2.c_2?) = TransportFactory("default", c)
  @JvmStatic fun b(c: V2.c_2?) = TransportFactory("legacy", c)
  @JvmStatic fun c(c: V2.c_2?) = TransportFactory("cct", c)
}
