// Stand-in for the main-thread executor.
package S6

enum class j : java.util.concurrent.Executor {
  INSTANCE;
  override fun execute(command: Runnable) { android.os.Handler(android.os.Looper.getMainLooper()).post(command) }
}
