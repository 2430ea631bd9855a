/*
 * Packs many unrelated callbacks into one class: each instance holds an int kind and two untyped
 * slots, target and extra, and each interface method casts those slots to the types its use
 * expects. Methods that serve several uses switch on kind, and the default branch handles
 * whichever kind has no case; single-purpose methods ignore kind altogether. The slot types must
 * agree with the kind chosen at construction, otherwise the first cast throws ClassCastException.
 * The typed constructors fix kind to 10, 11 or 18 so that describe takes the matching branch.
 */
package app.dispatch;

import camera.CameraDetails;
import camera.CameraInitTask;
import camera.CameraRuntime;
import camera.CountedSurface;
import app.bridge.Listener;
import camera.MeteringRequest;
import camera.SurfaceInfo;
import camera.SurfaceRequestHandle;
import camera.WrappedImageSource;

import cancellation.CancelListener;

import collection.KeyMap;

import components.ComponentSpec;
import components.InstanceFactory;

import concurrent.FutureCompleter;
import concurrent.FutureResolver;
import concurrent.PendingCompleter;

import config.ZoomValue;

import container.DependencyContainer;

import core.CaptureCallbacks;
import core.CaptureProcessor;
import core.CaptureStage;
import core.OptionMatcher;
import core.OptionSource;
import core.DeferredSurface;
import core.ImageAvailableListener;
import core.ImageSource;
import core.SurfaceClosedException;
import app.dispatch3.TaskRunnable;

import effects.DualSurfaceProcessor;

import errors.UnmatchedCaseException;

import eventstore.MetadataEntry;
import eventstore.SqlEventStore;
import eventstore.StoreCallback;
import eventstore.StoreConfig;
import eventstore.StoredEvent;

import executors.OrderedExecutor;

import fragments.FragmentLogging;
import fragments.FragmentOperation;

import functions.DatabaseFunction;

import futures.AsyncTransform;
import futures.FutureFactory;
import futures.ImmediateFuture;

import gl.GlChecks;
import gl.TextureFormat;

import holders.PipelineHolder;

import imagereaders.ForwardingImageSource;

import inspection.FrameCallback;

import listenable.PendingResult;

import pipeline.CapturePipeline;

import preview.ResultCompleter;
import preview.SyncExecutor;
import preview.TextureViewSurface;

import processing.CompleterCallback;
import processing.GlRenderer;
import processing.PictureTaker;
import processing.SurfaceProcessor;

import reasons.DropReason;

import session.CaptureSession;
import session.EventBuilder;
import session.FlashPipeline;
import session.FocusControl;
import session.SyncCaptureSession;

import app.dispatch2.DispatchAdapter;
import support.ErrorHandler;
import support.TimeoutResolver;
import support.UploadJob;

import sync.CriticalSection;

import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.TaskContinuation;

import transport.DeliveryContext;
import transport.DeliveryContextBuilder;

import urgency.Urgency;

import versions.NamedVersion;
import versions.VersionExtractor;

import zoom.ZoomHandler;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.Surface;

import church.apostoliccommunity.accmobile.GpsCameraActivity;

import com.facebook.react.devsupport.InspectorFlags;
import com.facebook.react.devsupport.inspector.FrameTimingsObserver;
import com.facebook.react.devsupport.inspector.TracingState;
import com.facebook.react.devsupport.inspector.TracingStateListener;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactHostInspectorTarget;
import com.facebook.react.uimanager.y_2;
import com.google.android.gms.internal.auth.m_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

// One callback object shared by many call sites; kind selects which behaviour runs.
public final class DispatchCallback
        implements
        CriticalSection,
        FutureResolver,
        ImageAvailableListener,
        StoreCallback,
        TracingStateListener,
        Listener,
        AsyncTransform,
        DatabaseFunction,
        CompletionListener,
        TaskContinuation,
        CancelListener,
        InstanceFactory,
        OptionMatcher {

    /**
     * Selects the branch in the switching methods; a value with no case falls to that method's
     * default branch, whose casts then decide whether the call works.
     */
    public final int kind;

    /**
     * Main object a branch acts on, such as a processor, session, store or builder; its real type
     * depends on kind.
     */
    public final Object target;

    /**
     * Second argument of a branch, such as a listener, a list of pending results or an option
     * source; it is cast per kind like target.
     */
    public final Object extra;

    /**
     * Starts the work behind a deferred result and returns a label for it; arg is the completer
     * that the started work receives. Kinds 3, 10, 11, 18, 19 and 25 return their label at once,
     * while 5, 23 and the default branch set tag and reach the shared return.
     */
    @Override
    public String describe(FutureCompleter arg) {
        String tag;
        switch (this.kind) {
            case 3:
                CameraRuntime cameraRuntime = (CameraRuntime) this.target;
                GpsCameraActivity gpsCameraActivity = (GpsCameraActivity) this.extra;
                Executor cameraExecutor = cameraRuntime.cameraExecutor;
                // The start time is taken before queuing and passed to the init task along with
                // arg.
                long nowMs = SystemClock.elapsedRealtime();
                cameraExecutor.execute(new CameraInitTask(cameraRuntime, gpsCameraActivity, cameraExecutor, 1, arg, nowMs));
                return "CameraX initInternal";
            case 5:
                SurfaceRequestHandle surfaceRequest = (SurfaceRequestHandle) this.target;
                ((AtomicReference) this.extra).set(arg);
                // The hash code keeps labels apart per request, e.g. a request hashing to 42 gives
                // SurfaceRequest-surface-recreation(42).
                tag = "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")";
                break;
            case 10:
                SurfaceProcessor processor = (SurfaceProcessor) this.target;
                CameraDetails cameraInfoInternal = (CameraDetails) this.extra;
                // Setup runs through the processor's post call, with an ErrorHandler of kind 10 as
                // the second argument; kind 11 does the same for the dual-output processor.
                processor.post(new TaskRunnable(processor, cameraInfoInternal, arg), new ErrorHandler(10));
                return "Init GlRenderer";
            case 11:
                DualSurfaceProcessor dualProcessor = (DualSurfaceProcessor) this.target;
                CameraDetails cameraInfoInternal2 = (CameraDetails) this.extra;
                dualProcessor.post(new TaskRunnable(dualProcessor, cameraInfoInternal2, arg), new ErrorHandler(10));
                return "Init GlRenderer";
            case 18:
                CaptureCallbacks callbacks = (CaptureCallbacks) this.target;
                ArrayList pendingResults = (ArrayList) this.extra;
                // The same completer is kept in the caller's list and registered with the
                // callbacks, so the caller holds every wait it started.
                ResultCompleter completer = new ResultCompleter(arg, callbacks);
                pendingResults.add(completer);
                callbacks.addCallback(m_2.l(), completer);
                return "waitForCaptureResult";
            case 19:
                TextureViewSurface textureViewSurface = (TextureViewSurface) this.target;
                Surface surface = (Surface) this.extra;
                com.bumptech.glide.c_2.g("TextureViewImpl",
                        "Surface set on Preview.");
                // The CompleterCallback of kind 5 receives arg, tying the surface hand-off outcome
                // to this deferred result.
                textureViewSurface.surfaceRequest.provideSurface(surface, m_2.l(),
                        new CompleterCallback(5, arg));
                return "provideSurface[request=" + textureViewSurface.surfaceRequest + " surface=" + surface + "]";
            case 23:
                FlashPipeline flashPipeline = (FlashPipeline) this.target;
                AtomicReference container = (AtomicReference) this.extra;
                m_2.t().execute(
                        new TaskRunnable(flashPipeline, container, arg, 23));
                tag = "OnScreenFlashStart";
                break;
            case 25:
                FocusControl focusControl = (FocusControl) this.target;
                MeteringRequest meteringAction = (MeteringRequest) this.extra;
                // Work is queued on the focus control's own executor rather than run inline.
                focusControl.executor.execute(
                        new TaskRunnable(focusControl, arg, meteringAction, 24));
                return "startFocusAndMetering";
            default:
                ZoomHandler zoomHandler = (ZoomHandler) this.target;
                ZoomValue zoomValue = (ZoomValue) this.extra;
                ((OrderedExecutor) zoomHandler.executor)
                        .execute(new TaskRunnable(zoomHandler, arg, zoomValue, 25));
                tag = "setZoomRatio";
                break;
        }
        return tag;
    }

    /**
     * Chains the next asynchronous step after an earlier result obj; each branch returns a pending
     * result, and the failures seen here come back as an already-failed ImmediateFuture instead of
     * being thrown.
     */
    @Override
    public PendingResult apply(Object obj) {
        PendingResult takePictureManagerFuture;
        switch (this.kind) {
            case 12:
                CaptureProcessor captureProcessor = (CaptureProcessor) this.target;
                ArrayList captureStages = (ArrayList) this.extra;
                Void aVoid = (Void) obj;
                DispatchAdapter binding = (DispatchAdapter) captureProcessor.adapter;
                // Only the first capture stage is read; quality defaults to 100 and rotation to 0
                // when that stage lacks them, and an empty list throws IndexOutOfBoundsException.
                int jpegQuality = ((Integer) ((CaptureStage) captureStages.get(0)).options.retrieve(
                        CaptureStage.OPTION_JPEG_QUALITY, 100)).intValue();
                int rotationDegrees = ((Integer) ((CaptureStage) captureStages.get(0)).options
                        .retrieve(CaptureStage.OPTION_ROTATION, 0)).intValue();
                PipelineHolder pipelineHolder = ((CapturePipeline) binding.target).holder;
                // A missing pipeline holder gives an immediately failed future instead of a null
                // return.
                if (pipelineHolder != null) {
                    takePictureManagerFuture = ((PictureTaker) pipelineHolder.value).takePicture(
                            jpegQuality, rotationDegrees);
                } else {
                    Exception exception = new Exception(
                            "Failed to take picture: pipeline is not ready.");
                    takePictureManagerFuture = new ImmediateFuture(1, exception);
                }
                return takePictureManagerFuture;
            case 22:
                CaptureSession captureSession = (CaptureSession) this.target;
                CountedSurface counter = (CountedSurface) this.extra;
                Void aVoid2 = (Void) obj;
                // The session is cleared and the counted surface released before open() supplies
                // the returned future.
                captureSession.clear();
                counter.release();
                return captureSession.open();
            case 24:
                FlashPipeline flashPipeline = (FlashPipeline) this.target;
                PendingCompleter completerHandle = (PendingCompleter) this.extra;
                // The timeout is 3 seconds, converted to 3000 milliseconds, and runs on the flash
                // pipeline's scheduler.
                long toMillis = TimeUnit.SECONDS.toMillis(3L);
                ScheduledExecutorService scheduler = flashPipeline.scheduler;
                return y_2.j(new TimeoutResolver(completerHandle, scheduler, toMillis, 2));
            default:
                SyncCaptureSession syncSession = (SyncCaptureSession) this.target;
                ArrayList surfaces = (ArrayList) this.extra;
                List configuredSurfaces = (List) obj;
                com.bumptech.glide.c_2.g(
                        "SyncCaptureSessionBase",
                        "[" + syncSession + "] getSurface done with results: "
                                + configuredSurfaces);
                // An empty result list fails with IllegalArgumentException before the null check
                // runs.
                if (configuredSurfaces.isEmpty()) {
                    IllegalArgumentException illegalArgumentException = new IllegalArgumentException(
                            "Unable to open capture session without surfaces");
                    return new ImmediateFuture(1,
                            illegalArgumentException);
                }
                // indexOf(null) finds the first null and the deferred surface at the same index in
                // extra is attached, so both lists must share one order; e.g. results [s0, null]
                // report surfaces.get(1).
                if (configuredSurfaces.contains(null)) {
                    SurfaceClosedException nullException = new SurfaceClosedException(
                            "Surface closed",
                            (DeferredSurface) surfaces.get(configuredSurfaces.indexOf(null)));
                    return new ImmediateFuture(1, nullException);
                }
                return FutureFactory.immediate(configuredSurfaces);
        }
    }

    /**
     * Forwards the signal to the listener in extra, passing the wrapping source from target
     * instead of the incoming imageSource. getClass() throws NullPointerException on a null target
     * before the listener is called.
     */
    @Override
    public void notifyDone(ImageSource imageSource) {
        switch (this.kind) {
            case 4:
                WrappedImageSource ringBufferReader = (WrappedImageSource) this.target;
                ImageAvailableListener listener = (ImageAvailableListener) this.extra;
                ringBufferReader.getClass();
                listener.notifyDone(ringBufferReader);
                break;
            default:
                ForwardingImageSource forwardingSource = (ForwardingImageSource) this.target;
                ImageAvailableListener doneListener = (ImageAvailableListener) this.extra;
                forwardingSource.getClass();
                doneListener.notifyDone(forwardingSource);
                break;
        }
    }

    /**
     * Chooses YUV input only when the request's output range allows YUV and the surface info
     * reports YUV output, otherwise DEFAULT. The renderer must be initialized and called on its GL
     * thread, both checked before any change, and it is reconfigured with its current output
     * surface only when the format differs.
     */
    @Override
    public void handle(SurfaceInfo surfaceInfo) {
        SurfaceProcessor processor = (SurfaceProcessor) this.target;
        SurfaceRequestHandle surfaceRequest = (SurfaceRequestHandle) this.extra;
        processor.getClass();
        final TextureFormat inputFormat;
        if (surfaceRequest.outputRange.allowsYuv() && surfaceInfo.yuvOutput) {
            inputFormat = TextureFormat.YUV;
        } else {
            inputFormat = TextureFormat.DEFAULT;
        }
        GlRenderer renderer = processor.renderer;
        GlChecks.checkInitialized(renderer.initialized, true);
        GlChecks.checkThread(renderer.glThread);
        if (renderer.inputFormat != inputFormat) {
            renderer.inputFormat = inputFormat;
            renderer.reconfigure(renderer.outputSurface);
        }
    }

    /**
     * Kind 1 deletes events by id from the store; the default branch records dropped-event counts
     * per key. Both branches return null.
     */
    @Override
    public Object flush() {
        switch (this.kind) {
            case 1:
                UploadJob uploadJob = (UploadJob) this.target;
                Iterable tokens = (Iterable) this.extra;
                SqlEventStore eventStore = (SqlEventStore) uploadJob.eventStore;
                eventStore.getClass();
                // An empty token set skips the statement, so no DELETE runs.
                if (tokens.iterator().hasNext()) {
                    String statement = "DELETE FROM events WHERE _id in " + SqlEventStore.toIdList(tokens);
                    eventStore.getDatabase().compileStatement(statement).execute();
                }
                break;
            default:
                UploadJob dropJob = (UploadJob) this.target;
                HashMap droppedEventsCount = (HashMap) this.extra;
                // Each map entry is a key with a count, e.g. an entry "a"=3 records 3 drops for
                // key "a" under the same drop reason.
                for (Map.Entry entry : (Set<Map.Entry>) droppedEventsCount.entrySet()) {
                    ((SqlEventStore) dropJob.dropCounter).recordDropped(((Integer) entry.getValue()).intValue(),
                            DropReason.INVALID_PAYLOD,
                            (String) entry.getKey());
                }
                break;
        }
        return null;
    }

    /**
     * Kind 17 builds a NamedVersion from the name in target and a version read through the
     * container's Context; the default branch runs the component's factory inside a trace section
     * named by target.
     */
    @Override
    public Object runTraced(DependencyContainer container) {
        Object result;
        String version;
        String name;
        switch (this.kind) {
            case 17:
                name = (String) this.target;
                version = ((VersionExtractor) this.extra)
                        .extract((Context) container.get(Context.class));
                result = new NamedVersion(name, version);
                break;
            default:
                name = (String) this.target;
                ComponentSpec component = (ComponentSpec) this.extra;
                try {
                    Trace.beginSection(name);
                    result = component.factory.runTraced(container);
                } finally {
                    Trace.endSection();
                }
                break;
        }
        return result;
    }

    /**
     * Removes the key held in extra from the KeyMap in target, inside a block synchronized on
     * target, then returns the same task.
     */
    @Override
    public Object removeEntry(PendingTask task) {
        com.google.firebase.messaging.i instanceIdResult = (com.google.firebase.messaging.i) this.target;
        String sharedPreferencesName = (String) this.extra;
        synchronized (instanceIdResult) {
            ((KeyMap) instanceIdResult.b).remove(sharedPreferencesName);
        }
        return task;
    }

    /**
     * Ends the animator on cancellation; the verbose log line is written only when
     * FragmentLogging.isEnabled(2) holds.
     */
    @Override
    public void onCancel() {
        Animator animator = (Animator) this.target;
        FragmentOperation operation = (FragmentOperation) this.extra;
        // Throws on a null operation before the animator is touched.
        Intrinsics.checkNotNullParameter(operation, "$operation");
        animator.end();
        if (FragmentLogging.isEnabled(2)) {
            Log.v("FragmentManager",
                    "Animator from operation " + operation
                            + " has been canceled.");
        }
    }

    /**
     * The completed task is not read; only the intent in extra is handed to target's a method.
     */
    @Override
    public void onComplete(PendingTask task) {
        com.google.firebase.messaging.g_2 serviceMessenger = (com.google.firebase.messaging.g_2) this.target;
        Intent intent = (Intent) this.extra;
        serviceMessenger.a(intent);
    }

    /**
     * DISABLED stops the observer held in the host's field u and clears it; either enabled mode
     * starts a new observer only when frame recording is on; any other state throws
     * UnmatchedCaseException.
     */
    @Override
    public void onStateChanged(TracingState tracingState, boolean collectNativeCpuSamplingStackFrames) {
        ReactHostImpl hostImpl = (ReactHostImpl) this.target;
        ReactHostInspectorTarget target = (ReactHostInspectorTarget) this.extra;
        Intrinsics.checkNotNullParameter(tracingState, "state");
        switch (tracingState) {
            case DISABLED: {
                FrameTimingsObserver frameTimingsObserver = hostImpl.u;
                if (frameTimingsObserver != null) {
                    frameTimingsObserver.stop();
                }

                hostImpl.u = null;
                break;
            }
            case ENABLED_IN_CDP_MODE:
            case ENABLED_IN_BACKGROUND_MODE:
                if (InspectorFlags.getFrameRecordingEnabled()) {
                    FrameTimingsObserver frameTimingsObserver = new FrameTimingsObserver(
                            collectNativeCpuSamplingStackFrames,
                            new FrameCallback(2, target));
                    // When no activity is returned the observer is given a null window.
                    Activity activity = hostImpl.d();
                    frameTimingsObserver
                            .setCurrentWindow(activity != null ? activity.getWindow() : null);
                    frameTimingsObserver.start();
                    hostImpl.u = frameTimingsObserver;
                }
                break;
            default:
                throw new UnmatchedCaseException(0);
        }
    }

    /**
     * General constructor; the caller's kind must match the types that kind's branches cast target
     * and extra to.
     */
    public DispatchCallback(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Loads up to maxPageSize events for the given delivery context, tops the page up from the
     * other urgency levels, then attaches stored metadata rows to each loaded event and returns
     * the list.
     */
    @Override
    public Object applyTo(Object obj) {
        SqlEventStore sQLiteEventStore = (SqlEventStore) this.target;
        DeliveryContext deliveryContext = (DeliveryContext) this.extra;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        StoreConfig config = sQLiteEventStore.config;
        ArrayList dbEvents = sQLiteEventStore.loadEvents(db, deliveryContext, config.maxPageSize);
        // Urgency.values() order sets the fallback order; the context's own urgency is skipped,
        // and the loop stops once the page is full. E.g. maxPageSize 100 with 70 loaded asks the
        // next urgency for 30.
        for (Urgency fallbackPriority : Urgency.values()) {
            if (fallbackPriority != deliveryContext.urgency) {
                int remainingEventCount = config.maxPageSize - dbEvents.size();
                if (remainingEventCount <= 0) {
                    break;
                }
                DeliveryContextBuilder builder = DeliveryContext.builder();
                builder.setBackendName(deliveryContext.backendName);
                if (fallbackPriority == null) {
                    throw new NullPointerException("Null priority");
                }
                builder.urgency = fallbackPriority;
                // The fallback context copies backend name and extras, changing only the urgency.
                builder.extras = deliveryContext.extras;
                dbEvents.addAll(sQLiteEventStore.loadEvents(db, builder.build(), remainingEventCount));
            }
        }
        Map map = new HashMap<>();
        // Builds the selection from the loaded ids with commas between them, e.g. ids 5 and 9 give
        // event_id IN (5,9).
        StringBuilder selection = new StringBuilder(
                "event_id IN (");
        int index = 0;
        while (index < dbEvents.size()) {
            selection.append(((StoredEvent) dbEvents.get(index)).id);
            index++;
            if (index < dbEvents.size()) {
                selection.append(',');
            }
        }
        selection.append(')');
        // One query fetches metadata for every loaded event, and rows are grouped into a set per
        // event id.
        Cursor metadataCursor = db.query("event_metadata", new String[] { "event_id", "name", "value" }, selection.toString(), null, null, null,
                null);
        try {
            while (metadataCursor.moveToNext()) {
                long eventId = metadataCursor.getLong(0);
                Set<MetadataEntry> set = (Set<MetadataEntry>) map.get(eventId);
                if (set == null) {
                    set = new HashSet<>();
                    map.put(eventId, set);
                }
                set.add(new MetadataEntry(metadataCursor.getString(1),
                        metadataCursor.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            metadataCursor.close();
        }
        // Events that have metadata are replaced in place through the iterator, keeping list
        // order; events without any are left as loaded.
        ListIterator eventIterator = dbEvents.listIterator();
        while (eventIterator.hasNext()) {
            StoredEvent event = (StoredEvent) eventIterator.next();
            long id = event.id;
            if (!map.containsKey(id)) {
                continue;
            }
            EventBuilder eventBuilder = event.record.toBuilder();
            for (MetadataEntry metadata : (Set<MetadataEntry>) map.get(id)) {
                eventBuilder.addMetadata(metadata.name, metadata.value);
            }
            // The rebuilt StoredEvent keeps the same id and context and carries the record with
            // its metadata added.
            eventIterator.set(new StoredEvent(id, event.context,
                    eventBuilder.build()));
        }
        return dbEvents;
    }

    /**
     * Kind 0 copies one option that the parent (extra) matched into the builder (target).
     */
    @Override
    public boolean onOptionMatched(Object option) {
        ((ConfigBuilder) this.target).options.insert(option, ((OptionSource) this.extra).retrieve(option, null));
        // Returns true for every option; a value missing from the parent is inserted as null.
        return true;
    }

    /**
     * Fixes kind 10 so describe posts GlRenderer setup to this processor.
     */
    public DispatchCallback(SurfaceProcessor processor, CameraDetails cameraInfoInternal) {
        this.kind = 10;
        this.target = processor;
        this.extra = cameraInfoInternal;
    }

    public DispatchCallback(DualSurfaceProcessor processor, CameraDetails cameraInfoInternal) {
        this.kind = 11;
        this.target = processor;
        this.extra = cameraInfoInternal;
    }

    /**
     * Fixes kind 18; the callbacks become target and the pending list becomes extra, as describe's
     * case 18 expects.
     */
    public DispatchCallback(SyncExecutor synchronousExecutor, CaptureCallbacks callbacks, ArrayList pendingResults) {
        this.kind = 18;
        this.target = callbacks;
        this.extra = pendingResults;
    }
}
