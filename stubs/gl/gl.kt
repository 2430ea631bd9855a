// Stand-in for the GL renderer's input formats and checks.
package gl

enum class TextureFormat { DEFAULT, YUV }
object GlChecks {
  @JvmStatic fun checkInitialized(initialized: java.util.concurrent.atomic.AtomicBoolean, expected: Boolean) = check(initialized.get() == expected) { if (expected) "OpenGlRenderer is not initialized" else "OpenGlRenderer is already initialized" }
  @JvmStatic fun checkThread(thread: Thread?) = check(thread === Thread.currentThread()) { "Method call must be called on the GL thread." }
}
