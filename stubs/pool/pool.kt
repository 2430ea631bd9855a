// Stand-in for the image loader's bounded model cache.
package pool

class CacheStore(@JvmField val limit: Int) : LinkedHashMap<Any?, Any?>(16, 0.75f, true) {
  override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?) = size > limit
}
