/*
 * Routes a view click to one of six static click handlers on GpsCameraActivity, chosen by the
 * index fixed at construction, so one class can serve several buttons. Both fields are final, so
 * each instance always calls the same handler.
 */
package church.apostoliccommunity.accmobile;

import android.view.View;

public final class ActivityClickListener implements View.OnClickListener {
    public final int index;
    public final GpsCameraActivity activity;

    public ActivityClickListener(int index, GpsCameraActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
// Indices 0 to 4 map straight to handlers 0 to 4; any other index, including negatives or 5 and
// above, falls through to handler 5.
switch (this.index) {
            case 0:
                GpsCameraActivity.onClickHandler0(this.activity, view);
                return;
            case 1:
                GpsCameraActivity.onClickHandler1(this.activity, view);
                return;
            case 2:
                GpsCameraActivity.onClickHandler2(this.activity, view);
                return;
            case 3:
                GpsCameraActivity.onClickHandler3(this.activity, view);
                return;
            case 4:
                GpsCameraActivity.onClickHandler4(this.activity, view);
                return;
            default:
                GpsCameraActivity.onClickHandler5(this.activity, view);
                return;
        }
    }
}
