// Stand-in for a holder of seven values.
package holder

class ValueHolder(
  @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
  @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val seventh: Any?,
)
