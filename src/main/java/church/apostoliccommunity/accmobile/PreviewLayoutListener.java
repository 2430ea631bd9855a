/*
 * Forwards a view's layout changes to GpsCameraActivity, passing the view and both its new and old
 * bounds through unchanged. Kind 0 routes to onPreviewLayout and any other value to
 * onPreviewLayoutChange, so one class serves as two separate listeners.
 */
package church.apostoliccommunity.accmobile;

import android.view.View;

public final class PreviewLayoutListener implements View.OnLayoutChangeListener {
   public final int kind;
   public final GpsCameraActivity activity;

   public PreviewLayoutListener(int kind, GpsCameraActivity activity) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      switch(this.kind) {
      case 0:
         GpsCameraActivity.onPreviewLayout(this.activity, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
         break;
      default:
         GpsCameraActivity.onPreviewLayoutChange(this.activity, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
      }

   }
}
