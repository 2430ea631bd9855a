package app.collections

/** A node of [LinkedEntryMap]. */
class LinkedEntry(@JvmField val key: Any?, @JvmField val value: Any?) {
  @JvmField var next: LinkedEntry? = null
  @JvmField var previous: LinkedEntry? = null
}

/** A linked map in insertion order; callers append at [tail]. */
class LinkedEntryMap : Iterable<LinkedEntry> {
  @JvmField var head: LinkedEntry? = null
  @JvmField var tail: LinkedEntry? = null
  @JvmField var size = 0

  fun get(key: Any?): LinkedEntry? = firstOrNull { it.key == key }

  override fun iterator() = generateSequence(head) { it.next }.iterator()
}
