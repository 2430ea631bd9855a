// Stands for React Native's feature-flag override entry: the provider goes to the flag accessor.
package com.facebook.react.internal.featureflags

object ReactNativeFeatureFlagsCxxInterop {
  @JvmStatic fun override(provider: Any) { (a4.c_2.b as a4.b_2).provider = provider }
}
