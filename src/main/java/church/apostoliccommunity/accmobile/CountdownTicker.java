/*
 * Runs on the activity's handler once per second, counting activity.remaining down in the
 * countdown view and then firing the photo or video capture at zero.
 */
package church.apostoliccommunity.accmobile;

/** Ketukan hitung mundur (1 detik/ketukan). Kalau activity tidak lagi resumed sementara
 *  countdown berjalan, batalkan timer-nya. */
public final class CountdownTicker implements Runnable {
    public final GpsCameraActivity activity;

    public CountdownTicker(GpsCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.resumed) {
            activity.cancelTimer();
            return;
        }

        // With remaining at 3, successive runs show 2 and 1, then clear the text and capture. The
        // <= check also catches a value already at zero.
        activity.remaining--;
        if (activity.remaining <= 0) {
            activity.countdown.setText("");
            activity.shutter.setTimerActive(false);
            if (activity.videoMode) {
                activity.startVideo();
            } else {
                activity.takePhoto();
            }
            return;
        }
        activity.countdown.setText(String.valueOf(activity.remaining));
        activity.handler.postDelayed(this, 1000);
    }
}
