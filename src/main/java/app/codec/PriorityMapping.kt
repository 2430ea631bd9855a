package app.codec

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }

object PriorityMapping {
  /** The priority stored as [value]: 0 default, 1 very low, 2 highest. */
  @JvmStatic fun fromValue(value: Int): Priority = Priority.entries.getOrNull(value) ?: throw IllegalArgumentException("Unknown Priority for value $value")
}
