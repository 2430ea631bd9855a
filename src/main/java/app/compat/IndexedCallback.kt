package app.compat

// A callback of one kind over its target.
class IndexedCallback(@JvmField val kind: Int, @JvmField val target: Any?)
