package app.tasks

import android.animation.ValueAnimator
import android.app.Activity

/** Sets each animated status-bar color on the activity's window. */
class StatusColorUpdateListener(@JvmField val kind: Int, @JvmField val activity: Activity) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    activity.window?.statusBarColor = animation.animatedValue as Int
  }
}
