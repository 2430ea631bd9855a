/*
 * Handles pinch gestures for two kinds of target, chosen by mode. Mode 0 scales the camera
 * activity's zoom, and any other mode resizes the crop rectangle of a CropOverlayView to the span
 * of the pinch. Each branch casts the target, so its type must match the mode. In camera mode,
 * onScaleBegin refuses the gesture while interaction is not allowed, and onScale checks again on
 * every step.
 */
package church.apostoliccommunity.accmobile;

import android.graphics.RectF;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ScaleGestureDetector;

import com.canhub.cropper.CropOverlayView;

import kotlin.jvm.internal.Intrinsics;

public final class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public PinchZoomListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(detector, "detector");
                GpsCameraActivity activity = (GpsCameraActivity) target;
                // The check runs on every step, not only at the start, so zooming stops as soon as
                // interaction becomes disallowed in the middle of a gesture.
                if (!activity.interactionAllowed()) {
                    return false;
                }
                float scaleFactor = detector.getScaleFactor();
                // Only finite, positive factors are accepted; NaN fails the comparison and
                // infinities exceed MAX_VALUE, so a bad factor is skipped while the event is still
                // consumed.
                if (Math.abs(scaleFactor) <= Float.MAX_VALUE && scaleFactor > 0.0f) {
                    // Zoom compounds by multiplication: a zoom of 2.0 times a factor of 1.1 gives
                    // 2.2, and applyZoom then pushes the new value to the activity.
                    activity.zoom *= scaleFactor;
                    activity.applyZoom();
                    // Records the uptime of the last zoom step that was accepted.
                    activity.lastPinchAt = SystemClock.uptimeMillis();
                }
                return true;
            default:
                Intrinsics.checkNotNullParameter(detector, "detector");
                CropOverlayView cropView = (CropOverlayView) target;
                k2.z_2 handler = cropView.i0;
                RectF rectF = cropView.i0.g();
                float focusX = detector.getFocusX();
                float focusY = detector.getFocusY();
                // The new rectangle is centred on the focus point and sized by the current span: a
                // focus of (300, 400) with spans of 200 by 100 gives left 200, top 350, right 400
                // and bottom 450.
                float spanY = detector.getCurrentSpanY() / 2;
                float spanX = detector.getCurrentSpanX() / 2;
                float top = focusY - spanY;
                float left = focusX - spanX;
                float right = focusX + spanX;
                float bottom = focusY + spanY;
                // The rectangle is used only if it has positive width and lies within 0 to
                // handler.c() across and 0 to handler.b() down; otherwise that pinch step is
                // ignored but still consumed.
                if (left < right && top <= bottom && left >= 0.0f && right <= handler.c() && top >= 0.0f && bottom <= handler.b()) {
                    rectF.set(left, top, right, bottom);
                    // Writes the rectangle into the handler's field a and invalidates the overlay
                    // so that it redraws.
                    handler.a.set(rectF);
                    cropView.invalidate();
                }
                return true;
        }
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(detector, "detector");
                return ((GpsCameraActivity) target).interactionAllowed();
            default:
                // In crop mode, the default listener's answer decides whether the gesture starts.
                return super.onScaleBegin(detector);
        }
    }
}
