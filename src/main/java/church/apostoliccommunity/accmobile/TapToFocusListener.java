/*
 * Turns single taps into activity.focusAt calls at the tap coordinates. It checks the shared scale
 * detector and activity.lastPinchAt so that pinch-zoom gestures do not also refocus.
 */
package church.apostoliccommunity.accmobile;

import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/** Tap untuk fokus. Tap diabaikan selama gerakan pinch berjalan atau kurang dari 300ms setelahnya. */
public final class TapToFocusListener extends GestureDetector.SimpleOnGestureListener {
    public final ScaleGestureDetector scaleDetector;
    public final GpsCameraActivity activity;

    public TapToFocusListener(ScaleGestureDetector scaleDetector, GpsCameraActivity activity) {
        this.scaleDetector = scaleDetector;
        this.activity = activity;
    }

    /**
     * Returning true from onDown keeps GestureDetector tracking the gesture. Without it,
     * onSingleTapUp would never be delivered.
     */
    @Override
    public final boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        if (!scaleDetector.isInProgress() && SystemClock.uptimeMillis() - activity.lastPinchAt > 300) {
            activity.focusAt(event.getX(), event.getY());
        }
        return true;
    }
}
