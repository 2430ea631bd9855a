package O7

import android.content.Context
import expo.modules.kotlin.AppContext

// The fetch module: the HTTP client, cookie handler, cookie-jar container and coroutine scope, built by LazyProvider on first use.
open class FetchModule(private val appContext: AppContext) {
  @JvmField val client: Lazy<Any?> = lazy(LazyProvider(this, 0))
  @JvmField val cookieHandler: Lazy<Any?> = lazy(LazyProvider(this, 1))
  @JvmField val cookieJarContainer: Lazy<Any?> = lazy(LazyProvider(this, 2))
  @JvmField val coroutineScope: Lazy<Any?> = lazy(LazyProvider(this, 3))

  // The React context, without which the module cannot work.
  fun reactContext(): Context = appContext.b.f() ?: throw IllegalArgumentException("React Application Context is null")

  fun getAppContext() = appContext
}
