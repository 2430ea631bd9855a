/*
 * Draws one of five line icons (switch, back, flash, timer, settings), chosen by the icon string,
 * on a clickable and focusable view that accessibility services report as a button. The icon
 * geometry is written on a 24-unit grid and mapped onto a getDp(28) square centred in the view.
 * The flash icon's colour and slash and the timer badge's number read the activity's flash and
 * seconds fields on each draw, so the view must be invalidated after they change.
 */
package church.apostoliccommunity.accmobile;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class IconButtonView extends View {
    public final String icon;
    public final GpsCameraActivity activity;

    public IconButtonView(GpsCameraActivity gpsCameraActivity, String icon) {
        super(gpsCameraActivity);
        this.activity = gpsCameraActivity;
        this.icon = icon;
        setClickable(true);
        setFocusable(true);
        gpsCameraActivity.transparentControl(this);
    }

    @Override
    public final CharSequence getAccessibilityClassName() {
        // Reporting the Button class name makes screen readers announce this custom view as a
        // button.
        return "android.widget.Button";
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        GpsCameraActivity gpsCameraActivity = this.activity;
        float size = gpsCameraActivity.getDp(28);
        // The save and restore pair brackets the translate and scale, so drawing done later on the
        // same canvas is not shifted or scaled.
        canvas.save();
        // Centres the icon square; in a 48 by 48 view with a size of 28, the translation is (10,
        // 10).
        canvas.translate((getWidth() - size) / 2.0f, (getHeight() - size) / 2.0f);
        // Scales so that 24 grid units fill the icon size; for a size of 28 the scale is about
        // 1.167, and the 1.8 stroke width and shadow are scaled along with it.
        float scale = size / 24.0f;
        canvas.scale(scale, scale);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        String str = this.icon;
        // Only the flash icon, and only while flash is on, gets the fixed accent colour; every
        // other case starts out white.
        paint.setColor(Intrinsics.areEqual(str, "flash") && gpsCameraActivity.flash ? -14498466 : Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.8f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setShadowLayer(2.0f, 0.0f, 1.0f, Color.BLACK);
        // Dispatches on the hash and then confirms with equals, so an unrecognised icon name, or
        // one whose hash matches but whose text differs, draws nothing and leaves the button
        // blank.
        switch (str.hashCode()) {
            case -889473228:
                if (str.equals("switch")) {
                    canvas.drawRoundRect(5.0f, 8.0f, 19.0f, 18.0f, 2.0f, 2.0f, paint);
                    canvas.drawCircle(12.0f, 13.0f, 2.8f, paint);
                    // Two 120-degree arcs, each ending in a small triangular arrowhead, form a
                    // ring of rotating arrows around the camera body.
                    canvas.drawArc(2.0f, 1.0f, 22.0f, 22.0f, 205.0f, 120.0f, false, paint);
                    Path path = new Path();
                    path.moveTo(18.0f, 2.0f);
                    path.lineTo(21.0f, 6.0f);
                    path.lineTo(16.0f, 6.0f);
                    canvas.drawPath(path, paint);
                    canvas.drawArc(2.0f, 2.0f, 22.0f, 23.0f, 25.0f, 120.0f, false, paint);
                    Path path2 = new Path();
                    path2.moveTo(6.0f, 22.0f);
                    path2.lineTo(3.0f, 18.0f);
                    path2.lineTo(8.0f, 18.0f);
                    canvas.drawPath(path2, paint);
                    break;
                }
                break;
            case 3015911:
                if (str.equals("back")) {
                    canvas.drawLine(15.0f, 4.0f, 7.0f, 12.0f, paint);
                    canvas.drawLine(7.0f, 12.0f, 15.0f, 20.0f, paint);
                    break;
                }
                break;
            case 97513456:
                if (str.equals("flash")) {
                    Path path3 = new Path();
                    path3.moveTo(14.0f, 2.0f);
                    path3.lineTo(5.0f, 13.0f);
                    path3.lineTo(11.0f, 13.0f);
                    path3.lineTo(9.0f, 22.0f);
                    path3.lineTo(20.0f, 9.0f);
                    path3.lineTo(13.0f, 9.0f);
                    path3.close();
                    canvas.drawPath(path3, paint);
                    // While flash is off, a diagonal slash from (3, 3) to (21, 21) is drawn across
                    // the bolt.
                    if (!gpsCameraActivity.flash) {
                        canvas.drawLine(3.0f, 3.0f, 21.0f, 21.0f, paint);
                        break;
                    }
                }
                break;
            case 110364485:
                if (str.equals("timer")) {
                    canvas.drawCircle(11.0f, 12.0f, 8.0f, paint);
                    canvas.drawLine(11.0f, 7.0f, 11.0f, 12.0f, paint);
                    canvas.drawLine(11.0f, 12.0f, 15.0f, 14.0f, paint);
                    canvas.drawLine(8.0f, 1.0f, 14.0f, 1.0f, paint);
                    // The badge switches the paint to fill and new colours; the paint is created
                    // fresh on each draw, so this does not carry over to the next frame.
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(-14498466);
                    canvas.drawCircle(19.0f, 19.0f, 6.0f, paint);
                    paint.setColor(-16437738);
                    paint.setTextSize(8.0f);
                    paint.setTypeface(Typeface.DEFAULT_BOLD);
                    paint.setTextAlign(Paint.Align.CENTER);
                    // The seconds value is drawn as text centred at x 19 with its baseline at y
                    // 22, three units below the badge centre; the text size stays at 8 whatever
                    // the number of digits.
                    canvas.drawText(String.valueOf(gpsCameraActivity.seconds), 19.0f, 22.0f, paint);
                    break;
                }
                break;
            case 1434631203:
                if (str.equals("settings")) {
                    canvas.drawCircle(12.0f, 12.0f, 6.5f, paint);
                    canvas.drawCircle(12.0f, 12.0f, 2.5f, paint);
                    // Eight spokes at 45-degree steps (i times pi over 4) run from radius 7 to
                    // radius 10 around (12, 12), just outside the 6.5 circle; i = 2 gives a
                    // vertical spoke from (12, 19) to (12, 22).
                    for (int i = 0; i < 8; i++) {
                        double angle = (i * Math.PI) / 4.0d;
                        canvas.drawLine(((float) (Math.cos(angle) * 7.0d)) + 12.0f, ((float) (Math.sin(angle) * 7.0d)) + 12.0f, ((float) (Math.cos(angle) * 10.0d)) + 12.0f, ((float) (Math.sin(angle) * 10.0d)) + 12.0f, paint);
                    }
                    break;
                }
                break;
        }
        canvas.restore();
    }
}
