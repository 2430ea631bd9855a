/*
 * Relays camera capture callbacks, with kind choosing what happens. Kind 0 hands each finished
 * frame to a frame matcher. Kind 1 schedules a dispatch task when a capture is aborted. Kind 2
 * fans each finished frame out to the repeating callbacks of every active session's targets.
 */
package app.bridge;

import app.dispatch.DispatchTask;
import app.dispatch3.CaptureListener;
import app.dispatch3.CaptureResultData;
import app.dispatch3.SessionSetup;
import app.filesystem.bindings2.TaggedCaptureResult;
import app.media.ResultImageInfo;
import app.sessions.ActiveSessions;

import java.lang.ref.WeakReference;

public final class FrameListener extends CaptureListener {
    public final int kind;
    public final Object target;

    public FrameListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public FrameListener(ActiveSessions sessions) {
        this.kind = 2;
        // Holding sessions only weakly means this listener does not keep them reachable; once they
        // are collected, finished frames are dropped.
        this.target = new WeakReference<>(sessions);
    }

    @Override
    public void onCaptureAborted(int index) {
        switch (kind) {
            case 1:
                // Only kind 1 responds to an abort, by submitting a dispatch task of kind 4 that
                // carries this listener to an executor.
                com.google.android.gms.internal.auth.m_2.t().execute(new DispatchTask(4, this));
                return;
            default:
                return;
        }
    }

    @Override
    public void onCaptureDone(int index, CaptureResultData frame) {
        switch (kind) {
            case 0: {
                FrameMatcher processor = (FrameMatcher) target;
                // Results are keyed by frame timestamp so the matcher can pair them with images of
                // the same timestamp; nothing is stored once the matcher is closed.
                synchronized (processor.lock) {
                    if (!processor.closed) {
                        processor.pendingResults.put(frame.getTimestamp(), new ResultImageInfo(frame));
                        processor.matchPending();
                    }
                }
                return;
            }
            case 2: {
                ActiveSessions sessions = (ActiveSessions) ((WeakReference) target).get();
                if (sessions != null) {
                    for (CaptureTarget captureTarget : sessions.targets) {
                        SessionSetup session = captureTarget.session;
                        for (CaptureListener callback : session.repeating.callbacks) {
                            // Each callback gets its own wrapper carrying the session's repeating
                            // tags and -1L.
                            callback.onCaptureDone(index, new TaggedCaptureResult(frame, session.repeating.tags, -1L));
                        }
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
