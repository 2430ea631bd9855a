// Stand-in for the flow's null marker.
package Ha

object i { @JvmField val a = Any() }
