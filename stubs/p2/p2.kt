// Stand-in for the image pipeline's disk storage cache: its resource index and storage.
package p2

class g_2 {
  @JvmField val l = Any()
  @JvmField val g: MutableSet<String> = HashSet()
  @JvmField val d: MutableMap<String, Any?> = HashMap()
  @JvmField val i = Any()
}
