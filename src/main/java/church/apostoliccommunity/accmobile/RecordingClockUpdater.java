package church.apostoliccommunity.accmobile;

import android.os.SystemClock;

import java.util.Locale;

/** Perbarui jam rekaman + pagar batas GPS-nya tiap 500ms. Kalau sinyal GPS mati (meski
 *  rekaman berjalan), hentikan otomatis. */
public final class RecordingClockUpdater implements Runnable {
    public final GpsCameraActivity activity;

    public RecordingClockUpdater(GpsCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A null recording means recording has stopped, so returning without reposting ends the
        // loop.
        if (activity.recording == null) {
            return;
        }

        // For example, 125000 ms elapsed gives 125 s, shown as "● 02:05". Past 99 minutes the
        // minutes field grows to three digits.
        long sec = (SystemClock.elapsedRealtime() - activity.recordingStarted) / 1000;
        activity.recordClock.setText(String.format(Locale.US, "● %02d:%02d", sec / 60, sec % 60));

        // [GPS fence] If the GPS fix is no longer valid (even while recording) — auto-stop:
        // no footage without GPS.
        if (!activity.valid(activity.fix, System.currentTimeMillis())) {
            activity.status.setText(activity.tr("GPS kedaluwarsa. Rekaman dihentikan."));
            activity.stopVideo();
            // Do not repost after stopping.
            return;
        }
        // Reposting every 500 ms keeps the shown second within half a second of the real one.
        activity.handler.postDelayed(this, 500);
    }
}
