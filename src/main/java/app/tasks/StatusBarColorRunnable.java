/*
 * Sets an activity's status bar colour when run through the React guard. The colour is applied at
 * once, or animated from the window's current colour to the target over 300 ms.
 */
package app.tasks;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import app.nullcheck.NullChecks;

import com.facebook.react.bridge.GuardedRunnable;
import com.facebook.react.bridge.ReactApplicationContext;

public final class StatusBarColorRunnable extends GuardedRunnable {
    public final boolean animated;
    public final Activity activity;
    public final int color;

    public StatusBarColorRunnable(Activity activity, boolean animated, int color, ReactApplicationContext reactContext) {
        this.activity = activity;
        this.animated = animated;
        this.color = color;
        NullChecks.checkNotNull(reactContext);
        // The context is null-checked before it is handed to the GuardedRunnable constructor.
        super(reactContext);
    }

    @Override
    public final void runGuarded() {
        Window window = this.activity.getWindow();
        if (window == null) {
            return;
        }

        // This flag lets the window draw the system bar background, which a status bar colour
        // needs in order to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (this.animated) {
            int currentColor = window.getStatusBarColor();
            ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[]{currentColor, this.color});
            // The listener receives each interpolated colour; on this path the window colour is
            // not set directly.
            animator.addUpdateListener(new StatusColorUpdateListener(0, this.activity));
            animator.setDuration(300L).setStartDelay(0L);
            animator.start();
        } else {
            window.setStatusBarColor(this.color);
        }
    }
}
