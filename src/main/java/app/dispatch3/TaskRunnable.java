/*
 * A single Runnable type carries many unrelated deferred jobs. The kind fixed at construction
 * picks one branch of run(), and the three untyped slots first, second and third hold that
 * branch's arguments, which the branch casts to the types it expects. The jobs include camera zoom
 * and focus-metering requests, codec stop handling, audio callback setup, surface requests, video
 * encoder session setup, lifecycle lookups and result delivery. run() never assigns a field, so
 * running an instance again repeats its job; only kind 21 guards against that with a flag it
 * shares with other code. Kind 28 is the only kind that uses scheduleCallback, and it takes the
 * default branch.
 */
package app.dispatch3;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;

import com.facebook.react.bridge.Callback;
import com.facebook.react.modules.dialog.DialogModule;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Logger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.imaging.Adapter;
import app.media.MediaDispatcher;

/**
 * Instances hold no lock of their own. Any synchronization comes from objects passed in the slots:
 * kind 21 takes a ReentrantLock, and kinds 25 and 10 synchronize on monitors owned by those
 * objects.
 */
public final class TaskRunnable implements Runnable {
    // Selects which task run() performs
    public final int kind;
    /**
     * What each slot holds depends on kind. If the slot objects do not match the casts in the
     * chosen branch, run() fails with a ClassCastException rather than at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    // Kind 28's callback, told null once the event is scheduled, else the error.
    private u.Q_2 scheduleCallback;

    /**
     * Fixes kind 2. The slot order here (owner, value, completer) matches the casts in case 2.
     */
    public TaskRunnable(R.g_2 owner, B.B_2 value, r0.i completer) {
        this.kind = 2;
        this.first = owner;
        this.second = value;
        this.third = completer;
    }

    /**
     * The general constructor, used by every kind without a dedicated constructor. The caller must
     * pass objects that match the casts of that kind's branch. Any kind outside 0 to 27 falls to
     * the default branch.
     */
    public TaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Java dispatches a switch on the value, not on textual order, so the default branch
        // listed first runs only for kinds without a case, such as 28.
        switch (this.kind) {
            default:
                z5.a_2 transportScheduler = (z5.a_2) this.first;
                u5.k_2 transportContext = (u5.k_2) this.second;
                String backendName = transportContext.a;
                u5.i transportEvent = (u5.i) this.third;
                // getClass() acts as a null check. A null scheduler throws NullPointerException
                // here, before the try block, so the callback is not told.
                transportScheduler.getClass();
                Logger warningLogger = z5.a_2.f;
                try {
                    // Looks the backend up by the context's name field. A null result means no
                    // backend is registered under that name: the event is dropped, a warning is
                    // logged, and the callback receives an IllegalArgumentException.
                    v5.f_2 backend = transportScheduler.c.a(backendName);
                    if (backend == null) {
                        String notRegistered = "Transport backend '" + backendName + "' is not registered";
                        warningLogger.warning(notRegistered);
                        scheduleCallback.a(new IllegalArgumentException(notRegistered));
                    } else {
                        // The backend may replace the event. The returned event, not the one
                        // stored in the third slot, is what the critical section schedules.
                        u5.i decoratedEvent = ((s5.b_2) backend).a(transportEvent);
                        C5.c_2 guard = transportScheduler.e;
                        B5.e_2 criticalSection = new B5.e_2(transportScheduler, transportContext, decoratedEvent);
                        ((B5.i) guard).u(criticalSection);
                        // The callback receives null only after u returns normally. An exception
                        // from the lookup, the decoration or u is logged with its message and
                        // handed to the callback in the catch block instead.
                        scheduleCallback.a(null);
                    }
                } catch (Exception scheduleError) {
                    warningLogger.warning("Error scheduling event " + scheduleError.getMessage());
                    scheduleCallback.a(scheduleError);
                }
                return;
            case 27:
                // Case 27 logs the finished listener and then removes the pending request from the
                // monitor's collection b. Removal is by the collection's own equality, so an
                // absent request is a no-op.
                M9.B_2 requestMonitor = (M9.B_2) this.first;
                u.l_2 requestListener = (u.l_2) this.second;
                N6.a_2 pendingRequest = (N6.a_2) this.third;
                requestMonitor.getClass();
                Log.d("RequestMonitor", "RequestListener " + requestListener + " done " + requestMonitor);
                requestMonitor.b.remove(pendingRequest);
                return;
            case 26:
                ((v.f_2) this.first).a.onSurfacePrepared((CameraCaptureSession) this.second, (Surface) this.third);
                return;
            case 25:
                O5.p_2 zoomControl = (O5.p_2) this.first;
                r0.i zoomCompleter = (r0.i) this.second;
                M.a_2 zoomState = (M.a_2) this.third;
                // When flag a is set, the zoom value and the completer go to f.e, which completes
                // the completer in code not shown here, and then b.A() runs. Otherwise the
                // completer fails in this branch.
                if (zoomControl.a) {
                    zoomControl.f.e(zoomState.a, zoomCompleter);
                    zoomControl.b.A();
                    return;
                } else {
                    // The reset to 1.0f and the snapshot taken by M.a_2.e happen in one block
                    // synchronized on d. Any other code that locks d sees either the old state or
                    // the reset state, never a half-updated one.
                    synchronized (zoomControl.d) {
                        zoomControl.d.e(1.0f);
                        zoomState = M.a_2.e(zoomControl.d);
                    }
                    // The reset snapshot is published through e before the completer fails, so
                    // observers see the zoom return to 1.0f before the caller sees the error.
                    zoomControl.e(zoomState);
                    zoomCompleter.c(new B.l_2("Camera is not active.", 0));
                    return;
                }
            case 24:
                u.o0_2 focusControl = (u.o0_2) this.first;
                r0.i focusCompleter = (r0.i) this.second;
                B.D_2 meteringAction = (B.D_2) this.third;
                // When flag d is false, the request fails at once with "Camera is not active." and
                // no focus state is touched.
                if (!focusControl.d) {
                    focusCompleter.c(new B.l_2("Camera is not active.", 0));
                    return;
                }
                // Aspect ratio: an explicit ratio in e takes precedence. Otherwise the ratio is
                // taken from the same rectangle as the crop region. For example, a 4000 by 3000
                // rectangle gives Rational(4000, 3000).
                Rect cropRect = ((u.J0) focusControl.a.i_2.f).f();
                Rational aspectRatio;
                if (focusControl.e != null) {
                    aspectRatio = focusControl.e;
                } else {
                    Rect defaultRect = ((u.J0) focusControl.a.i_2.f).f();
                    aspectRatio = new Rational(defaultRect.width(), defaultRect.height());
                }
                List afPoints = (List) meteringAction.b;
                // A characteristic that is absent is treated as zero supported regions. d receives
                // that limit together with the points, ratio and crop for each group, plus a group
                // code: 1 for AF, 2 for AE and 4 for AWB.
                Integer maxAfRegions = (Integer) focusControl.a.e.a(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                if (maxAfRegions == null) {
                    maxAfRegions = 0;
                }
                List afRects = focusControl.d(afPoints, maxAfRegions.intValue(), aspectRatio, cropRect, 1);
                List aePoints = (List) meteringAction.c;
                Integer maxAeRegions = (Integer) focusControl.a.e.a(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                if (maxAeRegions == null) {
                    maxAeRegions = 0;
                }
                List aeRects = focusControl.d(aePoints, maxAeRegions.intValue(), aspectRatio, cropRect, 2);
                List awbPoints = (List) meteringAction.d;
                Integer maxAwbRegions = (Integer) focusControl.a.e.a(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
                if (maxAwbRegions == null) {
                    maxAwbRegions = 0;
                }
                List awbRects = focusControl.d(awbPoints, maxAwbRegions.intValue(), aspectRatio, cropRect, 4);
                // The request fails only if all three groups produced no rectangle. For example,
                // on a camera that reports AE regions but no AF regions, afRects is empty and
                // aeRects is not, so the request continues down the branch with no AF regions.
                if (afRects.isEmpty() && aeRects.isEmpty() && awbRects.isEmpty()) {
                    focusCompleter.c(new IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."));
                    return;
                }
                u.n_2 camera = focusControl.a;
                u.n0_2 previousListener = focusControl.o;
                ((HashSet) camera.b.b).remove(previousListener);
                // A still-pending earlier request has its completer failed with the cancellation
                // message and s is cleared. This keeps at most one start request waiting on s.
                r0.i previousCompleter = focusControl.s;
                if (previousCompleter != null) {
                    previousCompleter.c(new B.l_2("Cancelled by another startFocusAndMetering()", 0));
                    focusControl.s = null;
                }
                ((HashSet) focusControl.a.b.b).remove(null);
                Future autoCancel = focusControl.i;
                if (autoCancel != null) {
                    autoCancel.cancel(true);
                    focusControl.i = null;
                }
                // The new completer is stored in s but is not completed in this branch. It is left
                // for the listener and the scheduled tasks created below.
                focusControl.s = focusCompleter;
                MeteringRectangle[] emptyRegions = u.o0_2.v;
                // v serves as the array-type template for toArray. Each array keeps the order in
                // which d returned the rectangles.
                MeteringRectangle[] afRegions = (MeteringRectangle[]) afRects.toArray(emptyRegions);
                MeteringRectangle[] aeRegions = (MeteringRectangle[]) aeRects.toArray(emptyRegions);
                MeteringRectangle[] awbRegions = (MeteringRectangle[]) awbRects.toArray(emptyRegions);
                K.e_2 focusScheduler = focusControl.c;
                u.n_2 cameraControl = focusControl.a;
                u.n0_2 currentListener = focusControl.o;
                ((HashSet) cameraControl.b.b).remove(currentListener);
                // Any auto-cancel future i and timeout future j from an earlier request are
                // cancelled with interruption allowed and cleared before new ones are scheduled,
                // so only this request's timers remain.
                Future pendingAutoCancel = focusControl.i;
                if (pendingAutoCancel != null) {
                    pendingAutoCancel.cancel(true);
                    focusControl.i = null;
                }
                Future pendingTimeout = focusControl.j;
                if (pendingTimeout != null) {
                    pendingTimeout.cancel(true);
                    focusControl.j = null;
                }
                focusControl.p = afRegions;
                focusControl.q = aeRegions;
                focusControl.r = awbRegions;
                long sessionUpdateId;
                // With AF regions, g is set, l is cleared, A() is called, and then f(true) runs.
                // Without AF regions, g is cleared and l is set, and f is not called. In both
                // paths m is cleared and A()'s return value is kept for the new listener.
                if (afRegions.length > 0) {
                    focusControl.g = true;
                    focusControl.l = false;
                    focusControl.m = false;
                    sessionUpdateId = cameraControl.A();
                    focusControl.f(true);
                } else {
                    focusControl.g = false;
                    focusControl.l = true;
                    focusControl.m = false;
                    sessionUpdateId = cameraControl.A();
                }
                focusControl.h = 0;
                // The listener receives whether t(1) equals 1, along with the update id from A(),
                // and is registered through o in place of the old one.
                boolean autoFocusMode = cameraControl.t(1) == 1;
                u.n0_2 resultListener = new u.n0_2(focusControl, autoFocusMode, sessionUpdateId);
                focusControl.o = resultListener;
                cameraControl.o(resultListener);
                // Bumps the request counter k. The timeout and auto-cancel tasks each capture this
                // id; for example, if k was 4, both tasks carry 5.
                long focusId = focusControl.k + 1L;
                focusControl.k = focusId;
                // The timeout task, with code 1, always runs after 5000 ms. The auto-cancel task,
                // with code 2, is scheduled only when meteringAction.a is positive, after that
                // many milliseconds; zero or a negative value schedules none.
                focusControl.j = focusScheduler.schedule(new u.l0_2(focusControl, focusId, 1), 5000L, TimeUnit.MILLISECONDS);
                long autoCancelDuration = meteringAction.a;
                if (autoCancelDuration > 0L) {
                    focusControl.i = focusScheduler.schedule(new u.l0_2(focusControl, focusId, 2), autoCancelDuration, TimeUnit.MILLISECONDS);
                    return;
                }
                return;
            case 23:
                u.S_2 flashTask = (u.S_2) this.first;
                AtomicReference flashListenerRef = (AtomicReference) this.second;
                r0.i flashCompleter = (r0.i) this.third;
                com.bumptech.glide.c_2.g("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi");
                B.M_2 screenFlash = flashTask.d;
                // Passes a deadline three seconds from now to a. For example, a current time of
                // 10,000 ms gives 13,000. The listener is read from the reference at run time, and
                // the completer succeeds with null as soon as a returns, without waiting on the
                // listener.
                long now = System.currentTimeMillis();
                screenFlash.a(TimeUnit.SECONDS.toMillis(3L) + now, (M.i) flashListenerRef.get());
                flashCompleter.b(null);
                return;
            case 22:
                u.n_2 cameraControlImpl = (u.n_2) this.first;
                Executor callbackExecutor = (Executor) this.second;
                CaptureCallback captureCallback = (CaptureCallback) this.third;
                // The callback goes into set b and its executor into map c under the same key.
                // Registering the same callback again keeps one set entry and replaces its
                // executor in the map.
                l0.c_2 callbackSet = cameraControlImpl.B_3;
                ((HashSet) callbackSet.b).add(captureCallback);
                ((ArrayMap) callbackSet.c).put(captureCallback, callbackExecutor);
                return;
            case 21:
                ReentrantLock lock = (ReentrantLock) this.first;
                Ref.BooleanRef signalled = (Ref.BooleanRef) this.second;
                Condition condition = (Condition) this.third;
                // Together with the check of element below, the lock makes the signal one-shot.
                // Only the first run signals; later runs find element already true.
                lock.lock();
                try {
                    // The flag is checked and set under the same lock as the signal, so later runs
                    // do nothing and a waiter that tests element under this lock cannot miss the signal.
                    if (!signalled.element) {
                        signalled.element = true;
                        condition.signal();
                    }
                    return;
                } finally {
                    lock.unlock();
                }
            case 20:
                // Case 20 passes all three slots unchanged to the static DialogModule.a.
                DialogModule.a((q4.d_2) this.first, (Bundle) this.second, (Callback) this.third);
                return;
            case 19:
                m3.b_2 cacheOwner = (m3.b_2) this.first;
                o2.a_2 cacheKey = (o2.a_2) this.second;
                t3.i cacheValue = (t3.i) this.third;
                Adapter adapter = cacheOwner.g;
                // If the key is null, this check throws before e runs, so nothing is stored or
                // closed.
                Intrinsics.checkNotNullParameter(cacheKey, "$key");
                // The finally block makes adapter.put and close run even when e throws. The value is
                // closed only after put has used it.
                try {
                    cacheOwner.e(cacheKey, cacheValue);
                } finally {
                    // If the value is null, this check throws inside finally. put and close are
                    // then skipped, and this exception replaces any exception thrown by e.
                    Intrinsics.checkNotNull(cacheValue);
                    adapter.put(cacheKey, cacheValue);
                    cacheValue.close();
                }
                return;
            case 18:
                l0.s_2 surfaceView = (l0.s_2) this.first;
                B.t0_2 surfaceRequest = (B.t0_2) this.second;
                B5.e_2 surfaceCallback = (B5.e_2) this.third;
                l0.r_2 holderCallback = surfaceView.f;
                // a() always runs first. When flag g is set, it is cleared, the request's d()
                // runs, and k completes with null, so the request is finished without being
                // stored.
                holderCallback.a();
                if (holderCallback.g) {
                    holderCallback.g = false;
                    surfaceRequest.d();
                    surfaceRequest.k.b(null);
                    return;
                } else {
                    // Stores the request, its callback and the requested size, and clears f. If
                    // b() then returns false, the view's holder is fixed to the requested size
                    // (for example 1920 by 1080) and the surface is provided later, once one of
                    // that size exists.
                    holderCallback.b = surfaceRequest;
                    holderCallback.d = surfaceCallback;
                    Size targetSize = surfaceRequest.b;
                    holderCallback.a = targetSize;
                    holderCallback.f = false;
                    if (!holderCallback.b()) {
                        com.bumptech.glide.c_2.g("SurfaceViewImpl", "Wait for new Surface creation.");
                        holderCallback.h.e.getHolder().setFixedSize(targetSize.getWidth(), targetSize.getHeight());
                        return;
                    }
                    return;
                }
            case 17:
                i1.i effectsController = (i1.i) this.first;
                View animatedView = (View) this.second;
                T1.b_2 animationInfo = (i1.e_2) this.third;
                Intrinsics.checkNotNullParameter(effectsController, "this$0");
                Intrinsics.checkNotNullParameter(animationInfo, "$animationInfo");
                effectsController.a.endViewTransition(animatedView);
                animationInfo.d();
                return;
            case 16:
                i0.x_2 encoderSource = (i0.x_2) this.first;
                Executor sourceExecutor = (Executor) this.second;
                i0.m_2 sourceListener = (i0.m_2) this.third;
                // When the encoder's state G is 8, nothing is posted. Otherwise i0.w_2 with the
                // listener and code 1 is posted to the supplied executor.
                i0.z_2 encoder = encoderSource.l;
                if (encoder.G != 8) {
                    try {
                        // Only RejectedExecutionException is caught. That one is logged under the
                        // encoder's tag, while a null listener's NullPointerException escapes
                        // run().
                        Objects.requireNonNull(sourceListener);
                        sourceExecutor.execute(new i0.w_2(sourceListener, 1));
                    } catch (RejectedExecutionException rejected) {
                        com.bumptech.glide.c_2.j(encoder.a, "Unable to post to the supplied executor.", rejected);
                    }
                }
                return;
            case 15:
                i0.v_2 registry = (i0.v_2) this.first;
                StateObserver observer = (StateObserver) this.second;
                Executor observerExecutor = (Executor) this.third;
                Map observers = registry.x;
                // These getClass() calls are null checks, made before the map is touched. put
                // replaces the executor of an observer that is already registered.
                observer.getClass();
                observerExecutor.getClass();
                observers.put(observer, observerExecutor);
                d0.b_2 latestState = registry.y;
                // The newly added observer immediately receives the latest state y on its own
                // executor, so it does not wait for the next change.
                observerExecutor.execute(new e0.a_2(observer, 12, latestState));
                return;
            case 14:
                i0.z_2 codecEncoder = (i0.z_2) this.first;
                ArrayList returnedBuffers = (ArrayList) this.second;
                Runnable afterStop = (Runnable) this.third;
                // When G is 8 the codec is left alone. Otherwise, with surface input (g is an
                // i0.y_2), D false and the quirk absent, t chooses between stop and flush and C is
                // set. In every other non-8 case the codec is stopped.
                if (codecEncoder.G != 8) {
                    if (!returnedBuffers.isEmpty()) {
                        com.bumptech.glide.c_2.g(codecEncoder.a, "encoded data and input buffers are returned");
                    }
                    boolean surfaceInput = codecEncoder.g instanceof i0.y_2;
                    if (surfaceInput && !codecEncoder.D && g0.a_2.a.d(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class) == null) {
                        if (codecEncoder.t) {
                            com.bumptech.glide.c_2.g(codecEncoder.a, "mMediaCodec.stop()");
                            codecEncoder.f.stop();
                        } else {
                            com.bumptech.glide.c_2.g(codecEncoder.a, "mMediaCodec.flush()");
                            codecEncoder.f.flush();
                        }
                        codecEncoder.C = true;
                    } else {
                        com.bumptech.glide.c_2.g(codecEncoder.a, "mMediaCodec.stop()");
                        codecEncoder.f.stop();
                    }
                }
                // afterStop runs in every path, including state 8, and before G is read again, so
                // a state change it makes decides the rest.
                afterStop.run();
                int stateAfterStop = codecEncoder.G;
                // State 7 leads only to g(). Otherwise i() runs unless C was set, then k(1).
                // States 5 and 6 also run m(), and 6 additionally runs f(). For example, with
                // state 6 and C false, the calls are i(), k(1), m() and f().
                if (stateAfterStop == 7) {
                    codecEncoder.g();
                    return;
                }
                if (!codecEncoder.C) {
                    codecEncoder.i();
                }
                codecEncoder.k(1);
                if (stateAfterStop == 5 || stateAfterStop == 6) {
                    codecEncoder.m();
                    if (stateAfterStop == 6) {
                        codecEncoder.f();
                        return;
                    }
                    return;
                }
                return;
            case 13:
                // The cause sits in the first slot because the kind-13 constructor stores it
                // there. Message and cause are wrapped in i0.g_2 and reported through q.
                i0.m_2 errorListener = (i0.m_2) this.second;
                String errorMessage = (String) this.third;
                Throwable errorCause = (Throwable) this.first;
                errorListener.q(new i0.g_2(errorMessage, errorCause));
                return;
            case 12:
                e0.n_2 audioStreamOwner = (e0.n_2) this.first;
                Z1.a_2 audioCallback = (Z1.a_2) this.second;
                K.i audioExecutor = (K.i) this.third;
                e0.i audioStream = audioStreamOwner.g;
                // Checks through Za.d_2.h that flag d is not set, with the message as the failure
                // text. a() runs before the new callback and executor replace the old ones.
                Za.d_2.h("AudioStream can not be started when setCallback.", !audioStream.d.get());
                audioStream.a();
                audioStream.h = audioCallback;
                audioStream.i = audioExecutor;
                // On API 29 and later, any existing recording callback k is unregistered from a, k
                // is created only if it is still null, and k is registered again with the new
                // executor. Below API 29 the callback and executor are only stored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    e0.h_2 recordingCallback = audioStream.k;
                    if (recordingCallback != null) {
                        E0.a_2.n(audioStream.a, recordingCallback);
                    }
                    if (audioStream.k == null) {
                        audioStream.k = new e0.h_2(audioStream);
                    }
                    E0.a_2.m(audioStream.a, audioExecutor, audioStream.k);
                    return;
                }
                return;
            case 11:
                e0.d_2 audioSource = (e0.d_2) this.first;
                Executor audioCallbackExecutor = (Executor) this.second;
                MediaDispatcher audioSourceCallback = (MediaDispatcher) this.third;
                // A state of 0 stores the executor and callback. States 1 and 2 throw
                // AssertionError. Any other state leaves the source unchanged.
                int audioState = u.y_2.k(audioSource.g);
                if (audioState != 0) {
                    if (audioState == 1 || audioState == 2) {
                        throw new AssertionError("The audio recording callback must be registered before the audio source is started.");
                    }
                    return;
                } else {
                    audioSource.j = audioCallbackExecutor;
                    audioSource.k = audioSourceCallback;
                    return;
                }
            case 10:
                J6.h_2 fontLoader = (J6.h_2) this.first;
                k5.a_2 loaderCallback = (k5.a_2) this.second;
                ThreadPoolExecutor loaderExecutor = (ThreadPoolExecutor) this.third;
                try {
                    d1.g_2 fontConfig = com.google.android.gms.internal.auth.m_2.g(fontLoader.x);
                    if (fontConfig == null) {
                        // This throw is caught by the catch below, like any other Throwable in the
                        // block, so a missing config reaches the callback through o and also shuts
                        // the executor down.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    d1.r_2 metadataLoader = (d1.r_2) fontConfig.b;
                    // The executor is stored under the loader's Y monitor before b.b starts the
                    // load, so code that later reads e0 under Y sees it.
                    synchronized (metadataLoader.Y) {
                        metadataLoader.e0 = loaderExecutor;
                    }
                    fontConfig.b.b(new d1.m_2(loaderCallback, loaderExecutor));
                    return;
                } catch (Throwable loadError) {
                    loaderCallback.o(loadError);
                    loaderExecutor.shutdown();
                    return;
                }
            case 9:
                com.google.firebase.messaging.g_2 messagingService = (com.google.firebase.messaging.g_2) this.first;
                Intent intent = (Intent) this.second;
                i6.i taskCompletion = (i6.i) this.third;
                // getClass() acts as a null check, made before the try, so a null service throws
                // without completing the task.
                messagingService.getClass();
                try {
                    messagingService.handleIntent(intent);
                    return;
                } finally {
                    // The task completes with null even if handleIntent throws. That exception
                    // still propagates out of run().
                    taskCompletion.a(null);
                }
            case 8:
                AtomicBoolean cancelled = (AtomicBoolean) this.first;
                SessionConfigBaseBuilder sessionBuilder = (SessionConfigBuilder) this.second;
                b0.H_2 updateListener = (b0.H_2) this.third;
                // Checks through Za.d_2.h that this runs on the main thread. The flag is set
                // before the listener is removed from both the repeating and the single-use
                // callbacks.
                Za.d_2.h("Surface update cancellation should only occur on main thread.", Za.d_2.H());
                cancelled.set(true);
                sessionBuilder.captureConfig.repeatingCallbacks.remove(updateListener);
                sessionBuilder.singleUseCallbacks.remove(updateListener);
                return;
            case 7:
                b0.z_2 recorderTask = (b0.z_2) this.first;
                B.t0_2 videoRequest = (B.t0_2) this.second;
                Timebase timebase = (Timebase) this.third;
                // A serviced request, or the one a session in state 1 or 3 already holds, is not configured again
                boolean ignoreRequest = videoRequest.a();
                if (!ignoreRequest) {
                    R.h_2 currentSession = recorderTask.g.b0_3;
                    switch (u.y_2.k(currentSession.c)) {
                        case 0:
                        case 2:
                        case 4:
                            break;
                        case 1:
                        case 3:
                            ignoreRequest = currentSession.h == videoRequest;
                            break;
                        default:
                            throw new IllegalStateException("State " + A8.c_2.s(currentSession.c) + " is not handled");
                    }
                }
                if (ignoreRequest) {
                    com.bumptech.glide.c_2.A("Recorder", "Ignore the SurfaceRequest " + videoRequest + " isServiced: " + videoRequest.a() + " VideoEncoderSession: " + recorderTask.g.b0_3 + " has been configured with a persistent in-progress recording.");
                    return;
                }
                b0.B_2 recorder = recorderTask.g;
                // A fresh session is built from the recorder's e, d and c. The encoder config is
                // derived from the request's dynamic range, the media spec from E, and v.
                R.h_2 newSession = new R.h_2(recorder.e, recorder.d, recorder.c);
                b0.e_2 mediaSpec = (b0.e_2) b0.B_2.l(recorderTask.g.E);
                B.B_2 dynamicRange = videoRequest.c;
                h0.a_2 encoderInfo = h0.c_2.c(dynamicRange, mediaSpec, recorderTask.g.v);
                b0.k_2 videoSpec = mediaSpec.a;
                Size resolution = videoRequest.b;
                Range frameRate = videoRequest.d;
                EncoderProfile encoderProfile = encoderInfo.c;
                // A non-null encoder profile selects the n.f1_2 supplier, which also takes that
                // profile; otherwise h0.d_2 is used. get() produces the config either way.
                i0.c_2 encoderConfig = (i0.c_2) (encoderProfile != null
                        ? new n.f1_2(encoderInfo.a, timebase, videoSpec, resolution, encoderProfile, dynamicRange, frameRate, 7)
                        : new h0.d_2(encoderInfo.a, timebase, videoSpec, resolution, dynamicRange, frameRate)).get();
                boolean dataSpaceQuirkEnabled = recorderTask.g.i0;
                // Only a config whose data space f equals d, with the recorder's i0 flag set and
                // the quirk present, is rebuilt. Every field is copied into I8.i and then e0 is
                // overwritten with f; any other config is used as is.
                if (encoderConfig.f == i0.d_2.d) {
                    MediaCodecDefaultDataSpaceQuirk dataSpaceQuirk = (MediaCodecDefaultDataSpaceQuirk) g0.a_2.a.d(MediaCodecDefaultDataSpaceQuirk.class);
                    if (dataSpaceQuirkEnabled && dataSpaceQuirk != null) {
                        i0.d_2 unspecifiedDataSpace = i0.d_2.f;
                        I8.i configBuilder = new I8.i();
                        configBuilder.Y = encoderConfig.a;
                        configBuilder.x = encoderConfig.b;
                        configBuilder.y = encoderConfig.c;
                        configBuilder.X = encoderConfig.d;
                        configBuilder.Z = encoderConfig.e;
                        configBuilder.e0 = encoderConfig.f;
                        configBuilder.f0 = encoderConfig.g;
                        configBuilder.g0 = encoderConfig.h;
                        configBuilder.h0 = encoderConfig.i;
                        configBuilder.i0 = encoderConfig.j;
                        configBuilder.e0 = unspecifiedDataSpace;
                        encoderConfig = configBuilder.c();
                    }
                }
                recorderTask.g.c0 = encoderConfig;
                N6.a_2 configured;
                // The session was just created, so state 0 is expected. Any other state yields a
                // failed future holding an IllegalStateException instead of throwing.
                if (u.y_2.k(newSession.c) != 0) {
                    IllegalStateException invalidState = new IllegalStateException("configure() shouldn't be called in "
                            .concat(A8.c_2.s(newSession.c)));
                    configured = new L.m_2(1, invalidState);
                } else {
                    // Marks the session with state 2 and binds it to the request before creating
                    // its futures. The configure future gets a Z9.y_2 callback on the session's
                    // executor e, and configured is derived from it through L.k_2.f.
                    newSession.c = 2;
                    newSession.h = videoRequest;
                    com.bumptech.glide.c_2.g("VideoEncoderSession", "Create VideoEncoderSession: " + newSession);
                    newSession.k = com.facebook.react.uimanager.y_2.j(new b0.M_2(newSession, 0));
                    newSession.m = com.facebook.react.uimanager.y_2.j(new b0.M_2(newSession, 1));
                    r0.l_2 configureFuture = com.facebook.react.uimanager.y_2.j(new B5.e_2(newSession, videoRequest, encoderConfig, 5));
                    L.k_2.a(configureFuture, new Z9.y_2(3, newSession), (Executor) newSession.e);
                    configured = L.k_2.f(configureFuture);
                }
                b0.B_2 sessionOwner = recorderTask.g;
                // The recorder's current session b0_3 is replaced before configuration finishes.
                // The MediaDispatcher of kind 28 handles the outcome on the recorder's executor d.
                sessionOwner.b0_3 = newSession;
                L.k_2.a(configured, new MediaDispatcher(recorderTask, 28, newSession), sessionOwner.d);
                return;
            case 6:
                S.e_2 effectNode = (S.e_2) this.first;
                Runnable runIfEnabled = (Runnable) this.second;
                Runnable runOtherwise = (Runnable) this.third;
                // Case 6 runs exactly one of the two runnables, chosen by flag e0 at run time.
                if (effectNode.e0) {
                    runIfEnabled.run();
                    return;
                } else {
                    runOtherwise.run();
                    return;
                }
            case 5:
                S.e_2 processingNode = (S.e_2) this.first;
                B.B_2 processingInput = (B.B_2) this.second;
                r0.i processingCompleter = (r0.i) this.third;
                try {
                    // Passes the input to x.f. Success completes the completer with null, and a
                    // RuntimeException fails it. An Error propagates out of run() and leaves the
                    // completer incomplete.
                    processingNode.x.f(processingInput);
                    processingCompleter.b(null);
                    return;
                } catch (RuntimeException processingError) {
                    processingCompleter.c(processingError);
                    return;
                }
            case 4:
                ((g8.k_2) this.first).w((R.o_2) this.second, (Map.Entry) this.third);
                return;
            case 3:
                R.g_2 surfaceNode = (R.g_2) this.first;
                Runnable runIfSet = (Runnable) this.second;
                Runnable runIfUnset = (Runnable) this.third;
                // Case 3 runs exactly one of the two runnables, chosen by flag i0 at run time.
                if (surfaceNode.i0) {
                    runIfSet.run();
                    return;
                } else {
                    runIfUnset.run();
                    return;
                }
            case 2:
                R.g_2 renderNode = (R.g_2) this.first;
                B.B_2 renderInput = (B.B_2) this.second;
                r0.i renderCompleter = (r0.i) this.third;
                try {
                    // The same contract as case 5: null on success, the RuntimeException on
                    // failure, and an Error escapes with the completer left incomplete.
                    renderNode.x.f(renderInput);
                    renderCompleter.b(null);
                    return;
                } catch (RuntimeException renderError) {
                    renderCompleter.c(renderError);
                    return;
                }
            case 1:
                ArrayList entries = (ArrayList) this.first;
                androidx.lifecycle.E_2 lifecycleObserver = (androidx.lifecycle.E_2) this.second;
                String searchedName = (String) this.third;
                try {
                    Iterator iterator = entries.iterator();
                    Object match;
                    // Finds the first entry whose name() matches searchedName under Intrinsics.areEqual. With no
                    // match or a null lifecycle nothing happens.
                    while (true) {
                        if (iterator.hasNext()) {
                            Object next = iterator.next();
                            LifecycleEntry candidate = (LifecycleEntry) next;
                            if (Intrinsics.areEqual(candidate.name(), searchedName)) {
                                match = next;
                                break;
                            }
                        } else {
                            match = null;
                            break;
                        }
                    }
                    LifecycleEntry found = (LifecycleEntry) match;
                    if (found != null) {
                        androidx.lifecycle.B_2 lifecycle = found.lifecycle();
                        if (lifecycle != null) {
                            lifecycle.i(lifecycleObserver);
                        }
                        return;
                    }
                    return;
                } catch (IllegalArgumentException ignored) {
                    return;
                }
            case 0:
                Throwable failure = (Throwable) this.first;
                ResultsTarget resultTarget = (ResultsTarget) this.second;
                List results = (List) this.third;
                // A non-null failure wins, and the results are not delivered even if present.
                // Otherwise onResults receives the list as stored, which may be null.
                if (failure != null) {
                    resultTarget.callback.onError(failure);
                    return;
                } else {
                    resultTarget.callback.onResults(results);
                    return;
                }
        }
    }

    /**
     * Fixes kind 5. The slot order (owner, value, completer) matches the casts in case 5.
     */
    public TaskRunnable(S.e_2 owner, B.B_2 value, r0.i completer) {
        this.kind = 5;
        this.first = owner;
        this.second = value;
        this.third = completer;
    }

    /**
     * Fixes kind 13. The code argument is not stored, and the cause goes into the first slot, so
     * the slot order differs from the parameter order.
     */
    public TaskRunnable(i0.m_2 listener, int code, String message, Throwable cause) {
        this.kind = 13;
        this.second = listener;
        this.third = message;
        this.first = cause;
    }

    /**
     * Kind 28 has no case of its own and runs the default branch, which reads scheduler, context
     * and event from the three slots and tells the callback how scheduling ended.
     */
    public TaskRunnable(z5.a_2 scheduler, u5.k_2 transportContext, u.Q_2 callback, u5.i event) {
        this.kind = 28;
        // This is the only constructor that sets scheduleCallback. The default branch calls a on
        // it in each outcome: null once the event is scheduled, the exception otherwise.
        this.scheduleCallback = callback;
        this.first = scheduler;
        this.second = transportContext;
        this.third = event;
    }
}
