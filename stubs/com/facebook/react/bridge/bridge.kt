// Stand-in for React Native's application context and bundle-loader delegate.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager

open class ReactApplicationContext(base: Context) : ContextWrapper(base)

interface JSBundleLoaderDelegate {
  fun loadScriptFromAssets(assetManager: AssetManager, assetURL: String, loadSynchronously: Boolean)
  fun loadScriptFromFile(fileName: String, sourceURL: String, loadSynchronously: Boolean)
  fun loadSplitBundleFromFile(fileName: String, sourceURL: String)
  fun setSourceURLs(deviceURL: String, remoteURL: String)
}
