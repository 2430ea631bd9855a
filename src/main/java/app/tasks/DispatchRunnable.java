/*
 * Packs many small deferred jobs into one Runnable. The constructor stores an integer type code
 * together with a target object and a payload object. run() switches on the code, casts both
 * objects to whatever that branch expects and performs one short action on them. Branches can
 * chain: the type 10 branch queues a new instance with type 14 on the capture worker's executor,
 * so photo composition runs through that executor rather than on the calling thread. Any Throwable
 * that escapes a branch, checked or not, is rethrown unchanged through sneakyThrow.
 */
package app.tasks;

import app.bridge.CaptureResult;
import app.bridge.ContextConfig;
import app.bridge.ImageWrapper;
import app.bridge.MultiTypeAdapter;
import app.bridge.PreviewController;
import app.bridge.ResultValue;
import app.bridge.SerialExecutor;
import app.bridge.ThreadPoolHolder;
import app.bridge.ViewHandler;

import app.cache.CacheState;

import app.capture.CaptureController;
import app.capture.CaptureProcessor;
import app.capture.CaptureState;
import app.capture.CaptureTask;
import app.capture.CaptureWorker;

import app.collections.LinkedEntry;
import app.collections.LinkedEntryMap;

import app.completion.CompletionCallback;

import app.delegate.TypedDelegate;

import app.dispatch2.ActivityRunnable;
import app.dispatch2.BitmapDispatch;

import app.dispatch3.DeferrableSurface;
import app.dispatch3.LiveObserverWrapper;
import app.dispatch3.ObservedValue;
import app.dispatch3.ObserverGroup;
import app.dispatch3.ResultFetcher;
import app.dispatch3.ResultListener;
import app.dispatch3.ResultObserver;
import app.dispatch3.Subscriber;
import app.dispatch3.ViewModelHost;
import app.dispatch3.ViewScope;

import app.fonts.FontCallback;

import app.host.Host;

import app.imaging.ImageFrame;

import app.livedata.LiveDataHolder;

import app.messages.RouterMessage;

import app.nullcheck.NullChecks;

import app.observable.ObservableHolder;

import app.pending.PendingResult;
import app.pending.ResultConsumer;

import app.processed.ProcessResult;

import app.processing.ImageProcessor;

import app.react.BridgeManager;

import app.routing.MessageRouter;

import app.sequences.ObserverFactory;

import app.session.CaptureSession;

import app.startup.BlockingTask;

import app.util.Checks;

import app.view.ViewState;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Location;

import androidx.lifecycle.C_2;
import androidx.lifecycle.D_2;
import androidx.lifecycle.E_2;
import androidx.lifecycle.LiveData;

import church.apostoliccommunity.accmobile.GpsCameraActivity;
import church.apostoliccommunity.accmobile.GpsCameraUiTask;
import church.apostoliccommunity.accmobile.GpsPhotoAddress;
import church.apostoliccommunity.accmobile.GpsPhotoMap;
import church.apostoliccommunity.accmobile.PendingPhoto;

import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.bridge.queue.MessageQueueThreadImpl;
import com.facebook.react.common.futures.SimpleSettableFuture;
import com.facebook.react.modules.statusbar.StatusBarModule;
import com.facebook.react.runtime.ReactHostImpl;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.io.File;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class DispatchRunnable implements Runnable {
    /**
     * Branch selector for run(). Codes 0 to 28 have their own case, and every other value,
     * negative ones included, falls to the default branch.
     */
    public final int type;
    /**
     * Receiver of the action. Its runtime class must match what the selected branch casts it to,
     * or a ClassCastException leaves run() through the catch-all.
     */
    public final Object target;
    /**
     * Argument for the action, cast per branch. Casting null succeeds, so a null payload reaches
     * the callee unless the branch checks it, as type 28 does for its source.
     */
    public final Object payload;

    public DispatchRunnable(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Type 21 handler. It blocks on the surface's termination future. A normal completion
     * decrements the shared active counter and logs the new active count against the total. Any
     * failure of get(), such as an execution error, an interruption or a cancellation, is logged
     * together with the payload text and turned into an IllegalArgumentException.
     */
    private final void reportSurfaceTermination() {
        DeferrableSurface deferrableSurface = (DeferrableSurface) this.target;
        String source = (String) this.payload;
        try {
            deferrableSurface.terminationFuture.get();
            // The counter is decremented only after the future completes normally, so a failing
            // surface leaves the active count unchanged.
            int active = DeferrableSurface.activeCount.decrementAndGet();
            int total = DeferrableSurface.totalCount.get();
            deferrableSurface.log(active, total, "Surface terminated");
            return;
        } catch (Exception exception) {
            com.bumptech.glide.c_2.i("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + source);
            // The closed flag and the use count are read while holding the surface's lock, so the
            // message reports a consistent pair; the original exception is kept as the cause.
            synchronized (deferrableSurface.lock) {
                throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", new Object[]{deferrableSurface, deferrableSurface.closed, deferrableSurface.useCount}), exception);
            }
        }
    }

    /**
     * Type 26 handler. It calls the callable to get a PendingResult and forwards the outcome to
     * the delegate through a ResultConsumer. The consumer runs at once if the result is already
     * done; otherwise it is registered as a listener. Failures of call() itself never reach the
     * consumer: a cancellation cancels the delegate and any other exception is set on it.
     */
    private final void runCallable() {
        Callable callable = (Callable) this.target;
        TypedDelegate delegate = (TypedDelegate) this.payload;
        ResultConsumer consumer = new ResultConsumer(delegate, 0);
        try {
            PendingResult result = (PendingResult) callable.call();
            // Checking done and adding the listener under one hold of result.lock keeps the two
            // steps atomic against any code that completes the result under that same lock. The
            // inner synchronized on the same monitor is reentrant and does not wait.
            synchronized (result.lock) {
                boolean done;
                synchronized (result.lock) {
                    done = result.done;
                }
                // Deliver right away when finished, otherwise wait for completion.
                if (done) {
                    consumer.accept(result);
                } else {
                    result.listeners.add(consumer);
                }
                return;
            }
        } catch (CancellationException cancellationException) {
            delegate.cancel();
        } catch (Exception exception) {
            delegate.setException(exception);
        }
    }

    @Override
    public final void run() {
        // Every branch ends in a return or a throw. The outer try exists only to pass any
        // Throwable through sneakyThrow.
        try {
            switch (type) {
                case 0:
                    StatusBarModule.b((Activity) this.target, (String) this.payload);
                    return;
                case 1:
                    {
                        JobService service = (JobInfoSchedulerService) this.target;
                        JobParameters parameters = (JobParameters) this.payload;
                        // Passing false as the reschedule flag tells the job scheduler that this
                        // job should not be run again.
                        service.jobFinished(parameters, false);
                        return;
                    }
                case 2:
                    {
                        Host host = (Host) this.target;
                        ResultListener listener = (ResultListener) this.payload;
                        // Types 2 and 4 have the same shape and differ only in the receiver class
                        // handed to deliver().
                        listener.deliver(host);
                        return;
                    }
                case 3:
                    {
                        ThreadPoolHolder holder = (ThreadPoolHolder) this.target;
                        CompletionCallback callback = (CompletionCallback) this.payload;
                        // Type 3 tears the holder down. It empties the four cache collections and
                        // the counter under the cache lock, resets the session's state tracker,
                        // then stops the executor and the handler thread. Only after all that does
                        // it complete the callback with null, so a waiter sees completion after
                        // the teardown.
                        CaptureSession session = holder.session;
                        CacheState cache = session.cache;
                        synchronized (cache.lock) {
                            cache.pendingEntries.clear();
                            cache.activeEntries.clear();
                            cache.entriesById.clear();
                            cache.entriesByKey.clear();
                            cache.count = 0;
                        }
                        session.stateTracker.reset();
                        // Without a handler thread, neither the executor nor a thread is touched,
                        // but the callback still completes.
                        if (holder.handlerThread != null) {
                            Executor executor = holder.executor;
                            if (executor instanceof SerialExecutor) {
                                SerialExecutor serialExecutor = (SerialExecutor) executor;
                                Object lock = serialExecutor.lock;
                                synchronized (lock) {
                                    // Checking isShutdown under the executor's own lock means
                                    // shutdown is requested at most once among callers that take
                                    // this lock.
                                    if (!serialExecutor.executor.isShutdown()) {
                                        serialExecutor.executor.shutdown();
                                    }
                                }
                            }
                            // The handler thread quits after the executor shutdown. Only a
                            // SerialExecutor is shut down; an executor of any other type is left
                            // as it is.
                            holder.handlerThread.quit();
                        }
                        callback.set(null);
                        return;
                    }
                case 4:
                    {
                        ViewHandler handler = (ViewHandler) this.target;
                        ResultListener listener = (ResultListener) this.payload;
                        listener.deliver(handler);
                        return;
                    }
                case 5:
                    {
                        PreviewController controller = (PreviewController) this.target;
                        ObserverGroup group = (ObserverGroup) this.payload;
                        ViewState viewState = controller.viewState;
                        Checks.checkThread();
                        // A refresh happens only for the group that is still current; a callback
                        // for a group that has been replaced is dropped.
                        if (group == controller.currentGroup()) {
                            viewState.refresh();
                        }
                        return;
                    }
                case 6:
                    ((MultiTypeAdapter) this.target).onComplete((ResultValue) this.payload);
                    return;
                case 7:
                    ((FontCallback) this.target).onFontRetrieved((Typeface) this.payload);
                    return;
                case 8:
                    ((ImageProcessor) this.target).process((ProcessResult) this.payload);
                    return;
                case 9:
                    {
                        CaptureProcessor processor = (CaptureProcessor) this.target;
                        // Types 9, 10 and 12 follow one pattern. If the capture was aborted, the
                        // payload is dropped. Otherwise the capture completer must already be
                        // done, the state is marked as having its final result, and work is queued
                        // on the capture worker's executor. In this branch an aborted capture
                        // closes the image so its resources are released.
                        AutoCloseable image = (ImageWrapper) this.payload;
                        CaptureState state = processor.state;
                        Checks.checkThread();
                        if (state.aborted) {
                            image.close();
                        } else {
                            // The capture completer's future must be done before the final result
                            // is marked; the message names the required call order.
                            Checks.checkState("onImageCaptured() must be called before onFinalResult()", state.captureCompleter.future.isDone());
                            state.markFinalResult();
                            CaptureWorker worker = state.worker;
                            // Type 12 queues the same task class, but with 1 and a CaptureResult
                            // instead of 0 and an image.
                            worker.executor.execute(new CaptureTask(worker, image, 0));
                        }
                        return;
                    }
                case 10:
                    {
                        CaptureProcessor processor = (CaptureProcessor) this.target;
                        ImageFrame frame = (ImageFrame) this.payload;
                        CaptureState state = processor.state;
                        Checks.checkThread();
                        // Unlike type 9, an aborted capture simply ignores the frame; nothing is
                        // closed here.
                        if (!state.aborted) {
                            Checks.checkState("onImageCaptured() must be called before onFinalResult()", state.captureCompleter.future.isDone());
                            state.markFinalResult();
                            CaptureWorker worker = state.worker;
                            // This chains to the type 14 branch below, which composes the photo
                            // through the worker's executor.
                            worker.executor.execute(new DispatchRunnable(worker, 14, frame));
                        }
                        return;
                    }
                case 11:
                    {
                        CaptureProcessor processor = (CaptureProcessor) this.target;
                        Bitmap bitmap = (Bitmap) this.payload;
                        CaptureState state = processor.state;
                        Checks.checkThread();
                        // The bitmap path skips the capture-future check and the final-result mark
                        // done by types 9, 10 and 12, and goes straight to the executor.
                        if (!state.aborted) {
                            CaptureWorker worker = state.worker;
                            worker.executor.execute(new BitmapDispatch(worker, bitmap));
                        }
                        return;
                    }
                case 12:
                    {
                        CaptureProcessor processor = (CaptureProcessor) this.target;
                        CaptureResult result = (CaptureResult) this.payload;
                        CaptureState state = processor.state;
                        Checks.checkThread();
                        if (!state.aborted) {
                            Checks.checkState("onImageCaptured() must be called before onFinalResult()", state.captureCompleter.future.isDone());
                            state.markFinalResult();
                            Checks.checkThread();
                            CaptureWorker worker = state.worker;
                            worker.executor.execute(new CaptureTask(worker, result, 1));
                        }
                        return;
                    }
                case 13:
                    {
                        CaptureController controller = (CaptureController) this.target;
                        CaptureState state = (CaptureState) this.payload;
                        // Type 13 only forgets the state; it neither aborts nor closes anything on
                        // it.
                        controller.pendingStates.remove(state);
                        return;
                    }
                case 14:
                    {
                        // Type 14, queued by type 10, composes the captured photo. Map and address
                        // snapshots are loaded for the location fix stored on the activity, the
                        // pending photo's file is composed into a new file, and the result is
                        // posted to the UI thread. The frame payload is only null-checked;
                        // composition reads the file held by the worker's pending photo.
                        CaptureWorker worker = (CaptureWorker) this.target;
                        ImageFrame frame = (ImageFrame) this.payload;
                        PendingPhoto photo = worker.pendingPhoto;
                        Objects.requireNonNull(photo);
                        Objects.requireNonNull(frame);
                        File file = photo.file;
                        int index = photo.index;
                        GpsCameraActivity activity = photo.activity;
                        try {
                            try {
                                // Only compose while the activity is resumed and no newer capture has started.
                                if (activity.resumed && index == activity.generation) {
                                    GpsPhotoMap.Snapshot mapSnapshot = null;
                                    // The map snapshot stays null when the map is hidden, and
                                    // compose receives that null.
                                    if (activity.showMap) {
                                        GpsPhotoMap map = GpsPhotoMap.INSTANCE;
                                        Location location = activity.capturedFix;
                                        NullChecks.checkNotNull(location);
                                        mapSnapshot = map.load(activity, location);
                                    }
                                    GpsPhotoAddress address = GpsPhotoAddress.INSTANCE;
                                    Location location = activity.capturedFix;
                                    NullChecks.checkNotNull(location);
                                    GpsPhotoAddress.Snapshot addressSnapshot = address.load(activity, location);
                                    NullChecks.checkNotNull(file);
                                    // The fix is read and null-checked again for compose. If any
                                    // of these checks throws, the catch below posts UI task 9.
                                    Location composeFix = activity.capturedFix;
                                    NullChecks.checkNotNull(composeFix);
                                    File composed = activity.compose(file, composeFix, activity.capturedAt, activity.capturedId, mapSnapshot,
                                            addressSnapshot);
                                    activity.runOnUiThread(new ActivityRunnable(activity, index, composed, addressSnapshot, 3));
                                }
                            } catch (Exception exception) {
                                // Any failure while loading or composing posts UI task 9 instead
                                // of the result.
                                activity.runOnUiThread(new GpsCameraUiTask(9, activity));
                            }
                        } finally {
                            // Deletion of the raw capture file is attempted after success and
                            // failure alike.
                            file.delete();
                            // The condition is checked again after composing. If the activity
                            // paused or a newer capture started, before or during composition, UI
                            // task 8 is posted, possibly in addition to the result already posted
                            // above.
                            if (!activity.resumed || index != activity.generation) {
                                activity.runOnUiThread(new GpsCameraUiTask(8, activity));
                            }
                        }
                        return;
                    }
                case 15:
                    {
                        BridgeManager manager = (BridgeManager) this.target;
                        ContextConfig config = (ContextConfig) this.payload;
                        // Type 15 logs the context-thread marker, then waits on pendingLock until
                        // the manager's pending flag is false. The loop checks the flag again
                        // after every wake-up, whether notified or spurious.
                        ReactMarker.logMarker(ReactMarkerConstants.REACT_CONTEXT_THREAD_END);
                        synchronized (manager.pendingLock) {
                            while (manager.pending) {
                                try {
                                    manager.pendingLock.wait();
                                } catch (InterruptedException e) {
                                    // Interrupted waits just check the flag again.
                                }
                            }
                        }
                        // creatingContext is set before the attempt. The catch clears it along
                        // with the thread reference and passes the exception to the manager's
                        // handler, so after any failure the manager is no longer marked as
                        // creating.
                        manager.creatingContext = true;
                        try {
                            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DISPLAY);
                            ReactMarker.logMarker(ReactMarkerConstants.VM_INIT);
                            ((JavaScriptExecutorFactory) config.executorFactory).create();
                            throw new UnsupportedOperationException("ReactInstanceManager.createReactContext is unsupported. CatalystInstanceImpl has been removed.");
                        } catch (Exception e) {
                            manager.creatingContext = false;
                            manager.createContextThread = null;
                            manager.exceptionHandler.handleException(e);
                            return;
                        }
                    }
                case 16:
                    {
                        ReactHostImpl host = (ReactHostImpl) this.target;
                        PendingResult result = (PendingResult) this.payload;
                        // Type 16 requires the pending result to carry an error; a null error
                        // throws IllegalStateException and nothing reaches the host.
                        Exception error = result.getError();
                        if (error == null) {
                            throw new IllegalStateException("Required value was null.");
                        }
                        host.h(error);
                        return;
                    }
                case 17:
                    {
                        ObserverGroup group = (ObserverGroup) this.target;
                        E_2 observer = (E_2) this.payload;
                        group.getInfo().getStateData().removeObserver(observer);
                        return;
                    }
                case 18:
                    {
                        ViewModelHost host = (ViewModelHost) this.target;
                        ResultObserver observer = (ResultObserver) this.payload;
                        host.getRegistry().register(observer);
                        return;
                    }
                case 19:
                    {
                        ViewScope scope = (ViewScope) this.target;
                        ObserverGroup group = (ObserverGroup) this.payload;
                        // The removal and the emptiness check share one hold of scope.lock, so the
                        // emptiness seen is the one left by this removal. Removing the last group
                        // completes the release callback with null and clears both release fields.
                        synchronized (scope.lock) {
                            scope.groups.remove(group);
                            if (scope.groups.isEmpty()) {
                                scope.releaseCallback.set(null);
                                scope.releaseCallback = null;
                                scope.releaseFuture = null;
                            }
                        }
                        return;
                    }
                case 20:
                    {
                        ResultFetcher fetcher = (ResultFetcher) this.target;
                        Subscriber subscriber = (Subscriber) this.payload;
                        Exception error;
                        try {
                            if (false) {
                                throw (ExecutionException) null;
                            }
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            // Type 20 passes the current value of the fetcher's source to the
                            // subscriber; an ExecutionException or InterruptedException goes to
                            // onError instead.
                            subscriber.onValue(fetcher.source.value);
                            return;
                        } catch (ExecutionException executionException) {
                            error = executionException;
                        } catch (InterruptedException interruptedException) {
                            error = interruptedException;
                        }
                        subscriber.onError(error);
                        return;
                    }
                case 21:
                    reportSurfaceTermination();
                    return;
                case 22:
                    {
                        Map.Entry entry = (Map.Entry) this.target;
                        ObservedValue observed = (ObservedValue) this.payload;
                        // Type 22: the map entry's key is the subscriber to notify, and the
                        // entry's value is never read.
                        Subscriber key = (Subscriber) entry.getKey();
                        key.onValue(observed.value);
                        return;
                    }
                case 23:
                    {
                        ObservableHolder holder = (ObservableHolder) this.target;
                        Subscriber subscriber = (Subscriber) this.payload;
                        ObservedValue observed = (ObservedValue) ((D_2) holder.liveData).d();
                        // Type 23 delivers nothing when the ObservedValue obtained from the holder
                        // is null, whereas type 24 reports that case as an error.
                        if (observed != null) {
                            subscriber.onValue(observed.value);
                        }
                        return;
                    }
                case 24:
                    {
                        ObservableHolder holder = (ObservableHolder) this.target;
                        CompletionCallback callback = (CompletionCallback) this.payload;
                        ObservedValue observed = (ObservedValue) ((D_2) holder.liveData).d();
                        // Type 24 always completes the callback: with an exception when there is
                        // no ObservedValue, otherwise with the wrapped value.
                        if (observed == null) {
                            callback.setException(new IllegalStateException("Observable has not yet been initialized with a value."));
                        } else {
                            callback.set(observed.value);
                        }
                        return;
                    }
                case 25:
                    ((MessageRouter) this.target).route((RouterMessage) this.payload);
                    return;
                case 26:
                    runCallable();
                    return;
                case 27:
                    MessageQueueThreadImpl.a((SimpleSettableFuture) this.target, (Callable) this.payload);
                    return;
                case 28:
                    {
                        // Type 28 adds a live-data source to the holder. The source is wrapped
                        // with a newly built observer and appended to the holder's linked map
                        // unless it is already present. If it is already present, the stored entry
                        // is compared by identity with the observer built here and a mismatch
                        // throws. A new source starts being observed here only when the holder's
                        // activeCount is above zero.
                        LiveDataHolder holder = (LiveDataHolder) this.target;
                        LiveData source = (LiveData) this.payload;
                        ObserverFactory factory = new ObserverFactory(4, holder);
                        LiveObserverWrapper observer = new LiveObserverWrapper(1, factory);
                        // The null check comes after the observer objects are built but before the
                        // map is touched, so a null source leaves the holder unchanged.
                        if (source == null) {
                            throw new NullPointerException("source cannot be null");
                        }
                        C_2 sourceEntry = new C_2(source, observer);
                        LinkedEntryMap sources = holder.sources;
                        LinkedEntry found = sources.get(source);
                        Object existingValue = null;
                        if (found != null) {
                            existingValue = found.value;
                        } else {
                            // Append the new source at the tail of the linked map.
                            LinkedEntry node = new LinkedEntry(source, sourceEntry);
                            // Worked case: with an empty map, head and tail both become the node
                            // and size goes to 1. A second source is linked after the first, tail
                            // moves to it, and size becomes 2.
                            sources.size++;
                            LinkedEntry tail = sources.tail;
                            if (tail == null) {
                                sources.head = node;
                                sources.tail = node;
                            } else {
                                tail.next = node;
                                node.previous = tail;
                                sources.tail = node;
                            }
                        }
                        C_2 existing = (C_2) existingValue;
                        if (existing != null && existing.b != observer) {
                            throw new IllegalArgumentException("This source was already added with the different observer");
                        }
                        // A source that is already present is not observed again. A new source
                        // added while activeCount is 0 is only stored, and observeForever is not
                        // called here.
                        if (existing == null && holder.activeCount > 0) {
                            source.observeForever(sourceEntry);
                        }
                        return;
                    }
                default:
                    {
                        // The default branch handles every unmatched code, including negative
                        // values and values above 28. It runs the blocking task and counts the
                        // latch down in finally, so a thread waiting on the latch is released even
                        // when the task throws.
                        BlockingTask task = (BlockingTask) this.target;
                        CountDownLatch latch = (CountDownLatch) this.payload;
                        try {
                            task.run();
                        } finally {
                            latch.countDown();
                        }
                        return;
                    }
            }
        } catch (Throwable undeclared) {
            // This catches everything, including errors and runtime exceptions, and rethrows it
            // unchanged. The throw keyword only satisfies flow analysis, because sneakyThrow never
            // returns.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions from run() without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast is never checked and the original Throwable
        // propagates as it is.
        throw (T) thrown;
    }
}
