/*
 * Applies or clears status bar translucency on an activity's window when run through the React
 * guard, and does nothing if the activity has no window.
 */
package app.tasks;

import android.app.Activity;
import android.view.Window;

import app.nullcheck.NullChecks;

import com.facebook.react.bridge.GuardedRunnable;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.views.view.WindowUtilKt;

public final class StatusBarTranslucencyRunnable extends GuardedRunnable {

    public final Activity activity;
    public final boolean translucent;

    public StatusBarTranslucencyRunnable(
            Activity activity,
            boolean translucent,
            ReactApplicationContext reactContext
    ) {
        this.activity = activity;
        this.translucent = translucent;
        NullChecks.checkNotNull(reactContext);
        // The context is null-checked before it is passed to the GuardedRunnable constructor.
        super(reactContext);
    }

    @Override
    public final void runGuarded() {
        Window window = activity.getWindow();
        if (window != null) {
            WindowUtilKt.setStatusBarTranslucency(window, translucent);
        }
    }
}
