// Stand-in for a completed-void marker.
package a0

class g_2 private constructor() { companion object { @JvmField val b = g_2() } }
