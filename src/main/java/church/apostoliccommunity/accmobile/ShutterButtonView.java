/*
 * Draws the shutter control: an outer white ring with an inner disc that becomes a rounded square
 * while recording is non-null or a timer is active. The inner colour follows the activity's
 * videoMode. The activity's fields are read directly on each draw, so the view must be invalidated
 * after they change.
 */
package church.apostoliccommunity.accmobile;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ShutterButtonView extends View {
    public boolean timerActive;
    public final GpsCameraActivity activity;

    public ShutterButtonView(GpsCameraActivity gpsCameraActivity) {
        super(gpsCameraActivity);
        this.activity = gpsCameraActivity;
        setClickable(true);
        setFocusable(true);
        gpsCameraActivity.transparentControl(this);
    }

    public final void setTimerActive(boolean active) {
        this.timerActive = active;
        // The content description takes the first matching state in this order: timer active, then
        // recording, then video mode, otherwise photo. The chosen key is passed through tr.
        setContentDescription(this.activity.tr(active ? "Batalkan timer" : this.activity.recording != null ? "Hentikan rekaman" : this.activity.videoMode ? "Mulai merekam" : "Jepret foto"));
        // Redraws so that the inner shape switches between the disc and the square straight away.
        invalidate();
    }

    @Override
    public final CharSequence getAccessibilityClassName() {
        return "android.widget.Button";
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;
        // The ring radius is 39% of the view's smaller side; a 200 by 160 view gives a radius of
        // 62.4.
        float radius = Math.min(getWidth(), getHeight()) * 0.39f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.activity.getDp(3));
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.activity.videoMode ? -1096636 : Color.WHITE);
        if (this.activity.recording != null || this.timerActive) {
            // The stop square's half-side is 40% of the radius, 24.96 for a radius of 62.4, and
            // its corners are rounded by getDp(5).
            float half = radius * 0.4f;
            canvas.drawRoundRect(centerX - half, centerY - half, centerX + half, centerY + half, this.activity.getDp(5), this.activity.getDp(5), paint);
            return;
        }
        // Otherwise the disc fills 82% of the radius, leaving a gap between it and the ring.
        canvas.drawCircle(centerX, centerY, radius * 0.82f, paint);
    }
}
