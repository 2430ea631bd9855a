// Stand-in for the transport runtime's event priorities.
package urgency

enum class Urgency { DEFAULT, VERY_LOW, HIGHEST }
