// Stand-in for React Native's bridgeless instance.
package com.facebook.react.runtime

import android.content.res.AssetManager
import java.util.concurrent.atomic.AtomicReference

class ReactInstance(@JvmField val d: ViewManagers) {
  @JvmField val a = Host()
  @JvmField val loaded = ArrayList<String>()

  class Host { @JvmField val y = AtomicReference<String?>() }
  class ViewManagers(private val names: Set<String>) { fun J(): Set<String> = names }

  companion object {
    @JvmStatic fun a(instance: ReactInstance, assets: AssetManager, url: String) { instance.loaded.add(url) }
    @JvmStatic fun b(instance: ReactInstance, fileName: String, url: String) { instance.loaded.add(fileName) }
  }
}
