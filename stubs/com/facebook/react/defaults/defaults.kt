// Stands for React Native's default component registry.
package com.facebook.react.defaults

import com.facebook.react.fabric.ComponentFactory

object DefaultComponentsRegistry {
  @JvmStatic fun register(factory: ComponentFactory) { factory.registries += this }
}
