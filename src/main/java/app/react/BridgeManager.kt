package app.react

fun interface ExceptionHandler { fun handleException(e: Exception) }

/** Creates the React context on its own thread, one creation at a time. */
class BridgeManager(@JvmField val exceptionHandler: ExceptionHandler) {
  @JvmField val pendingLock = Object()
  @JvmField var pending = false
  @JvmField @Volatile var creatingContext = false
  @JvmField var createContextThread: Thread? = null
}
