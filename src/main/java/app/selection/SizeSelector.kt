package app.selection

enum class AspectPreference { PREFERRED, FALLBACK }

/** Picks an output size: the preferred aspect first, else the fallback. */
data class SizeSelector(@JvmField val preferred: AspectPreference, @JvmField val fallback: AspectPreference, @JvmField val mode: Int)
