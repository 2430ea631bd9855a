package app.view

/** A view state whose refreshes are counted and handed to [onRefresh]. */
open class ViewState(@JvmField val onRefresh: Runnable? = null) {
  @JvmField var refreshes = 0
  fun refresh() { refreshes++; onRefresh?.run() }
}
