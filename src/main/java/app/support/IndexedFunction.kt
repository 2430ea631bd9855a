package app.support

// A function of one kind over its target.
class IndexedFunction(@JvmField val kind: Int, @JvmField val target: Any?)
