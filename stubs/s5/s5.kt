// Stand-in for a transport backend that decorates each event with its metadata.
package s5

class b_2(private val extra: Map<String, String>) : v5.f_2 { fun a(event: u5.i) = event.copy(metadata = event.metadata + extra) }
