/*
 * Holds feature flags as global mutable fields, each off until set.
 */
package app.featureflags

/** Feature flags, all off unless set. */
open class FeatureFlagsAccessor(@JvmField var nestedScrollView: Boolean = false) {
  fun useNestedScrollViewAndroid() = nestedScrollView
}

object FeatureFlags {
  /**
   * Typed as Any, so any accessor object can be assigned.
   */
  @JvmField var accessor: Any = FeatureFlagsAccessor()
  @JvmField var preparedLayoutText = false
  @JvmStatic fun usePreparedLayoutText() = preparedLayoutText
}
