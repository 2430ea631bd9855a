/*
 * Draws a focus reticle: a circle with four short tick marks crossing it at the top, bottom, left
 * and right, centred on centerX and centerY. The view starts invisible and excluded from
 * accessibility. The centre and colour are public mutable fields read on every draw, so a change
 * shows only after the view is invalidated and made visible.
 */
package church.apostoliccommunity.accmobile;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FocusReticleView extends View {
    public float centerX;
    public float centerY;
    public int strokeColor;
    public final GpsCameraActivity activity;

    public FocusReticleView(GpsCameraActivity gpsCameraActivity) {
        super(gpsCameraActivity);
        this.activity = gpsCameraActivity;
        this.strokeColor = Color.WHITE;
        setVisibility(View.INVISIBLE);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        GpsCameraActivity gpsCameraActivity = this.activity;
        // Every size comes from the activity's getDp: 26 for the radius, 2 for the stroke, 3 for
        // the shadow blur and 5 for each tick's half-length.
        float radius = gpsCameraActivity.getDp(26);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(this.strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(gpsCameraActivity.getDp(2));
        // The zero-offset black shadow draws a dark halo around every stroke, so the outline stays
        // visible over light backgrounds.
        paint.setShadowLayer(gpsCameraActivity.getDp(3), 0.0f, 0.0f, Color.BLACK);
        canvas.drawCircle(this.centerX, this.centerY, radius, paint);
        // Each tick straddles the circle, running from 5 inside to 5 outside the radius; with
        // radius r, the left tick spans centerX - r - 5 to centerX - r + 5 in getDp units.
        canvas.drawLine((this.centerX - radius) - gpsCameraActivity.getDp(5), this.centerY, (this.centerX - radius) + gpsCameraActivity.getDp(5), this.centerY, paint);
        canvas.drawLine((this.centerX + radius) - gpsCameraActivity.getDp(5), this.centerY, (this.centerX + radius) + gpsCameraActivity.getDp(5), this.centerY, paint);
        canvas.drawLine(this.centerX, (this.centerY - radius) - gpsCameraActivity.getDp(5), this.centerX, (this.centerY - radius) + gpsCameraActivity.getDp(5), paint);
        canvas.drawLine(this.centerX, (this.centerY + radius) - gpsCameraActivity.getDp(5), this.centerX, (this.centerY + radius) + gpsCameraActivity.getDp(5), paint);
    }
}
