package app.base

// A handler of one kind over a value.
class IndexedHandler(@JvmField val kind: Int, @JvmField val value: Any?)
