package app.sequences

// A sequence from a first value and a step; a null ends it.
class SequenceGenerator(@JvmField val initialValue: () -> Any?, @JvmField val nextFunction: (Any) -> Any?) : Sequence<Any?> {
  override fun iterator(): Iterator<Any?> = SequenceIterator(this)
}

// The leading elements of a source sequence.
class LeadingSequence(@JvmField val source: Sequence<*>) : Sequence<Any?> {
  override fun iterator(): Iterator<Any?> = SequenceIterator(this)
}
