// Stand-in for the safe-area update posted to the modules thread.
package insetsupdate

class InsetsUpdateRunnable(@JvmField val view: insets.InsetsHostView, @JvmField val values: android.graphics.Insets, @JvmField val context: Any?, @JvmField val kind: Int) : Runnable {
  override fun run() { view.insets = values }
}
