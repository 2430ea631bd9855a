/*
 * Bundles many unrelated roles behind one class: the kind set by the constructor decides what
 * primary and secondary hold, and each method casts them to the types its role needs. Roles
 * include a grouped map whose get, put and removeLast share a circular list headed by a sentinel
 * node in primary and a key map in secondary, a digest-to-hex key cache, a reference-counted lock
 * table, extension writing for protocol buffers, name tables and signature registration for class
 * metadata, and recorder and surface-processor callbacks. onSuccess, onFailure and toString branch
 * on kind. The other methods assume the fields match their role, so calling one on an instance
 * built for another role throws ClassCastException when the types differ.
 */
package app.media;

import app.bridge.InputSurfaceRequest;
import app.bridge.ProcessorBinding;
import app.imagepicker.ImagePickerBridge;

import animation.HeaderDecodedListener;

import asyncresults.PendingResult;

import availability.ServiceAvailability;

import binaryclasses.BinaryClass;

import bitmapdecode.BitmapFileEncoder;
import bitmapdecode.BufferedImageStream;
import bitmapdecode.DecodeListener;
import bitmapdecode.DrawableResourceHolder;
import bitmapdecode.PooledBitmapResource;

import bitmappool.BitmapStore;
import bitmappool.GroupNode;
import bitmappool.PoolKey;

import camerasession.CaptureSessionState;

import checks.Checks;

import classdata.ClassDataEntry;
import classdata.ClassDataSource;

import classfinding.ClassFinders;

import config.ConfigSource;

import coroutines.SuspendedCall;
import coroutines.UnmatchedBranchError;

import descriptors.MetadataVersions;
import descriptors.NameLookup;

import digests.DigestFactory;

import diskcache.DigestContainer;
import diskcache.WriteLock;

import dualsupport.ProcessorRef;

import dualsurfaces.DualProcessor;

import effects.ProcessorEffect;

import encoding.EncoderDetails;
import encoding.MediaEncoder;
import encoding.VideoEncoderImpl;

import enhancement.FunctionBuilder;
import enhancement.FunctionEnhancement;
import enhancement.SignatureRegistry;
import enhancement.TypeQualifierInfo;

import executors.SerialExecutor;

import futures.FailedFuture;
import futures.FutureListener;
import futures.FutureUtils;
import futures.TaskRunnable;

import glideutil.Arguments;
import glideutil.ExceptionCapturingStream;
import glideutil.HexDigits;
import glideutil.LruStore;

import imageerrors.ImageSourceException;

import imageloading.ImageLoadingException;

import imageresults.ImageResultListener;

import jvmsignatures.BinaryClassDeserializer;
import jvmsignatures.DescriptorMapper;
import jvmsignatures.JvmMemberSignature;

import loadkeys.CacheKey;
import loadkeys.LoadOptions;
import loadkeys.ResultEncoder;

import names.ClassIdentifier;
import names.SimpleName;

import naming.TargetNames;

import namestable.NameKind;
import namestable.QualifiedNameEntry;
import namestable.QualifiedNameList;
import namestable.StringList;

import pooling.PoolFactory;

import protoio.ProtoWriter;

import protolite.ExtendableProto;
import protolite.ExtensionField;
import protolite.FieldCollection;
import protolite.ProtoMessage;
import protolite.SortedEntrySet;
import protolite.WireFieldType;

import quirks.QuirkRegistry;

import recording.EncoderEventListener;
import recording.EncoderSetup;
import recording.FallbackRule;
import recording.FileOutputSettings;
import recording.FileRecordingOptions;
import recording.RecorderState;
import recording.RecordingRecord;
import recording.RetryTask;
import recording.VideoRecorder;

import reflectnames.ClassIds;

import resources.ResourceHandle;

import support.ObjectHolder;

import surfaces.EncoderSession;
import surfaces.OutputConfig;
import surfaces.OutputSurfaceHandle;
import surfaces.SurfaceConsumer;

import tuples.Trio;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.MediaFormat;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.Surface;

import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk;
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk;

import expo.modules.kotlin.exception.CodedException;
import expo.modules.kotlin.exception.UnexpectedException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// One class serving many roles; the role is selected by kind.
public final class MediaDispatcher implements FutureListener, SurfaceConsumer, ClassDataSource, ResultEncoder, DecodeListener, ImageResultListener, NameLookup {
    /**
     * Selects the role. onSuccess, onFailure and toString switch on it, while the remaining
     * methods rely on the constructor having stored fields of the types they cast to.
     */
    public final int kind;
    /**
     * Second role-specific value. It is not final because writeUntil advances it to the next
     * extension entry and sets it to null once the iterator runs out.
     */
    public Object secondary;
    /**
     * First role-specific value, fixed at construction, for example the sentinel head of the
     * grouped map, the string table or a waiting continuation.
     */
    public final Object primary;

    /**
     * Stores the three values as given; the boolean is ignored and only separates this signature
     * from the other three-argument constructor.
     */
    public MediaDispatcher(int kind, Object primary, Object secondary, boolean unused) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Same as the other three-argument constructor with the argument order changed; onSuccess
     * builds kind 26 instances this way, with the recorder as secondary and the encoder session as
     * primary.
     */
    public MediaDispatcher(Object secondary, int kind, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Looks up the compiled class for classId through the bridge in primary, using the current
     * metadata version. It returns null when no class is found; otherwise the deserializer in
     * secondary reads the class data.
     */
    @Override
    public final ClassDataEntry findClassData(ClassIdentifier classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        ImagePickerBridge imagePickerBridge = (ImagePickerBridge) this.primary;
        BinaryClassDeserializer deserializer = (BinaryClassDeserializer) this.secondary;
        Objects.requireNonNull(deserializer.components().settings);
        BinaryClass binaryClass = ClassFinders.findBinaryClass(imagePickerBridge, classId, MetadataVersions.CURRENT);
        if (binaryClass == null) {
            return null;
        }
        ClassIds.fromClass(binaryClass.klass).equals(classId);
        return deserializer.readClassData(binaryClass);
    }

    /**
     * Decodes the source as a drawable, handing the requested width, height and options to the
     * header listener. Any result that is not an AnimatedImageDrawable is rejected with an
     * IOException, so a still image surfaces as a decode failure rather than being wrapped.
     */
    public static DrawableResourceHolder decodeAnimatedDrawable(ImageDecoder.Source source, int width, int height, LoadOptions options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new HeaderDecodedListener(width, height, options));
        if (!(drawable instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
        }
        return new DrawableResourceHolder(2, (AnimatedImageDrawable) drawable);
    }

    /**
     * Writes extension fields in ascending field-number order, up to but excluding endNumber,
     * resuming from the entry cached in secondary. The iterator in primary is shared across calls,
     * so repeated calls with rising limits interleave extensions with the message's own fields.
     * For example, with cached entries numbered 5, 9 and 12, writeUntil(10) writes 5 and 9 and
     * leaves 12 cached for a later call.
     */
    public final void writeUntil(int endNumber, ProtoWriter output) {
        Iterator iterator = (Iterator) this.primary;
        while (true) {
            Map.Entry entry = (Map.Entry) this.secondary;
            // Stops when the iterator is exhausted (secondary null) or the next field belongs at
            // or after endNumber; that entry stays cached and is not consumed.
            if (entry == null || ((ExtensionField) entry.getKey()).number >= endNumber) {
                return;
            }
            ExtensionField field = (ExtensionField) entry.getKey();
            Object value = entry.getValue();
            WireFieldType type = field.type;
            int number = field.number;
            // Wire types 3 and 4 open and close a group.
            if (field.repeated) {
                // A repeated field writes one tag per element, so a list of three ints yields
                // three tag-value pairs; each group element gets its own start and end tags with
                // the message body between them.
                for (Object element : (List) value) {
                    if (type == WireFieldType.GROUP) {
                        ProtoMessage group = (ProtoMessage) element;
                        output.writeTag(number, 3);
                        group.writeTo(output);
                        output.writeTag(number, 4);
                        continue;
                    }
                    output.writeTag(number, type.wireType);
                    FieldCollection.writeValue(output, type, element);
                }
            } else if (type == WireFieldType.GROUP) {
                ProtoMessage group = (ProtoMessage) value;
                output.writeTag(number, 3);
                group.writeTo(output);
                output.writeTag(number, 4);
            } else {
                // Any other single field uses the wire type its field type declares, followed by
                // the encoded value.
                output.writeTag(number, type.wireType);
                FieldCollection.writeValue(output, type, value);
            }
            // Caches the next entry for the following loop pass or call; null marks the end, so
            // later calls return at once.
            if (iterator.hasNext()) {
                this.secondary = iterator.next();
                continue;
            }
            this.secondary = null;
        }
    }

    @Override
    public final void shutdown() {
    }

    @Override
    public final void onInputSurface(InputSurfaceRequest request) {
        // Runs the request on the executor in secondary, inside a task that holds this instance.
        // If the executor has shut down, the rejection is caught and only logged, so the request
        // is dropped without being passed on.
        try {
            ((Executor) this.secondary).execute(new TaskRunnable(this, 7, request));
        } catch (RejectedExecutionException e) {
            com.bumptech.glide.c_2.i("SurfaceProcessor", "SurfaceProcessor failed due to executor shutdown");
        }
    }

    @Override
    public final void onOutputSurface(OutputSurfaceHandle surface) {
        // Same hand-off as onInputSurface, applied to output surfaces, with the same drop-and-log
        // behaviour on rejection.
        try {
            ((Executor) this.secondary).execute(new TaskRunnable(this, 8, surface));
        } catch (RejectedExecutionException e) {
            com.bumptech.glide.c_2.i("SurfaceProcessor", "SurfaceProcessor failed due to executor shutdown");
        }
    }

    @Override
    public final PendingResult snapshot(int jpegQuality, int rotationDegrees) {
        Exception exception = new Exception("Snapshot not supported by external SurfaceProcessor");
        return new FailedFuture(1, exception);
    }

    @Override
    public final String getQualifiedName(int index) {
        // Package segments are joined with slashes and class segments with dots, then combined.
        // For example, packages [a, b] with classes [Outer, Inner] give "a/b/Outer.Inner", while
        // an empty package list gives just "Outer.Inner".
        Trio names = buildQualifiedStrings(index);
        List packageParts = (List) names.first;
        String className = CollectionsKt.joinToString((List) names.second, ".", "", "", -1, "...", null);
        if (packageParts.isEmpty()) {
            return className;
        }
        return CollectionsKt.joinToString(packageParts, "/", "", "", -1, "...", null) + "/" + className;
    }

    /**
     * Dispatches on kind. Kinds 8 and 12 forward a delivered output surface downstream, 26 handles
     * an encoder that is ready to be released, and any other kind treats the result as a newly
     * created video encoder and configures the recorder around it.
     */
    @Override
    public final void onSuccess(Object result) {
        // These locals are filled inside the recorder lock and acted on only after it is released,
        // so starting, resuming or finalizing a recording never runs while the lock is held.
        RecordingRecord recordingToStart = null;
        boolean continueInProgress = false;
        switch (this.kind) {
            case 8: {
                OutputSurfaceHandle surface = (OutputSurfaceHandle) result;
                // Rejects a null surface before forwarding it to the consumer read from the holder
                // in secondary.
                Objects.requireNonNull(surface);
                ((SurfaceConsumer) ((ObjectHolder) this.secondary).value).onOutputSurface(surface);
                return;
            }
            case 12: {
                OutputSurfaceHandle surface = (OutputSurfaceHandle) result;
                // Same as kind 8, but the target is the dual processor reached through the
                // reference in secondary.
                Objects.requireNonNull(surface);
                ((DualProcessor) ((ProcessorRef) this.secondary).processor).onOutputSurface(surface);
                return;
            }
            case 26: {
                MediaEncoder encoder = (MediaEncoder) result;
                VideoRecorder recorder = (VideoRecorder) this.secondary;
                com.bumptech.glide.c_2.g("Recorder", "VideoEncoder can be released: " + encoder);
                // A null encoder leaves nothing to release, and the result is ignored.
                if (encoder != null) {
                    Future future = recorder.releaseFuture;
                    // Cancels any scheduled release. Only if that cancellation succeeds, and the
                    // recorder still holds this very encoder, is the encoder released here.
                    if (future != null && future.cancel(false)) {
                        VideoEncoderImpl current = recorder.videoEncoder;
                        if (current != null && current == encoder) {
                            VideoRecorder.releaseEncoder(current);
                        }
                    }
                    // Marks the session in primary as the one being released before the recorder's
                    // surface is cleared.
                    recorder.releasingSession = (EncoderSession) this.primary;
                    recorder.onSurfaceUpdated(null);
                    recorder.resetVideo(false);
                }
                return;
            }
            default: {
                MediaEncoder encoder = (MediaEncoder) result;
                com.bumptech.glide.c_2.g("Recorder", "VideoEncoder is created. " + encoder);
                if (encoder != null) {
                    // The created encoder must belong to the session the recorder is still waiting
                    // for, and the recorder must not already own an encoder; otherwise checkState
                    // fails.
                    Checks.checkState(null, ((EncoderSetup) this.secondary).recorder.pendingSession == this.primary);
                    Checks.checkState(null, ((EncoderSetup) this.secondary).recorder.videoEncoder == null);
                    VideoRecorder recorder = ((EncoderSetup) this.secondary).recorder;
                    EncoderSession session = (EncoderSession) this.primary;
                    SerialExecutor executor = recorder.sequentialExecutor;
                    VideoEncoderImpl videoEncoder = (VideoEncoderImpl) session.encoder;
                    Objects.requireNonNull(videoEncoder);
                    // Adopts the session's encoder as the recorder's own and publishes a snapshot
                    // of its details.
                    recorder.videoEncoder = videoEncoder;
                    recorder.encoderInfo.setValue(((EncoderDetails) videoEncoder.details).snapshot());
                    MediaFormat format = recorder.videoEncoder.mediaFormat;
                    if (format.containsKey("bitrate")) {
                        format.getInteger("bitrate");
                    }
                    int sessionState = session.state;
                    int finalizeError = 4;
                    Surface surface;
                    // The session's surface is handed over only when the session state equals 4;
                    // in any other state the recorder gets a null surface.
                    if (sessionState != 4) {
                        surface = null;
                    } else {
                        surface = session.surface;
                    }
                    recorder.activeSurface = surface;
                    recorder.onSurfaceUpdated(surface);
                    // Encoder events go to a listener bound to the recorder and are delivered on
                    // the recorder's serial executor.
                    EncoderEventListener listener = new EncoderEventListener(recorder);
                    session.listenerExecutor = executor;
                    session.listener = listener;
                    // When the session's ready-to-release future completes, a new kind 26 instance
                    // of this class handles it on the same serial executor.
                    FutureUtils.addCallback(FutureUtils.nonCancellationPropagating((PendingResult) session.readyToReleaseFuture),
                            new MediaDispatcher(recorder, 26, session), executor);
                    VideoRecorder configured = ((EncoderSetup) this.secondary).recorder;
                    RecordingRecord recordingToFinalize;
                    boolean paused;
                    // The labelled blocks route each recorder state. Breaking out of nothingToDo
                    // clears every action, breaking out of pendingChecks examines the pending
                    // recording, and falling out of the switch reaches the in-progress branch.
                    synchronized (configured.lock) {
                        done: {
                            nothingToDo: {
                                pendingChecks: {
                                    switch (configured.state.ordinal()) {
                                        case 0:
                                            // State ordinal 0 moves the recorder to IDLING and
                                            // starts nothing.
                                            configured.setState(RecorderState.IDLING);
                                            break nothingToDo;
                                        case 1:
                                            // Ordinals 1 and 2 have a pending recording to check,
                                            // and the flag records whether it should start paused.
                                            paused = false;
                                            break pendingChecks;
                                        case 2:
                                            paused = true;
                                            break pendingChecks;
                                        case 3:
                                        case 7:
                                            // These states are not expected to receive a
                                            // configured encoder, so the call fails with an
                                            // AssertionError.
                                            throw new AssertionError("Incorrectly invoke onConfigured() in state "
                                                    + configured.state);
                                        case 4:
                                            paused = false;
                                            break;
                                        case 5:
                                            paused = true;
                                            break;
                                        case 6:
                                            // In the STOPPING state, configuring is expected only
                                            // while a new surface is awaited, and then nothing
                                            // further is done.
                                            if (!configured.waitingForNewSurface) {
                                                throw new AssertionError("Unexpectedly invoke onConfigured() in a STOPPING state when it's not waiting for a new surface.");
                                            }
                                            break nothingToDo;
                                        case 8:
                                            com.bumptech.glide.c_2.i("Recorder",
                                                    "onConfigured() was invoked when the Recorder had encountered error");
                                            break nothingToDo;
                                        default:
                                            break nothingToDo;
                                    }
                                    Checks.checkState("Unexpectedly invoke onConfigured() when there's a non-persistent in-progress recording",
                                            false);
                                    recordingToFinalize = null;
                                    finalizeError = 0;
                                    continueInProgress = true;
                                    break done;
                                }
                                // An active recording is left running. With none active, a pending
                                // state of 3 finalizes the pending recording instead of starting
                                // it; the break skips the reset to 0, so finalizeRecording
                                // receives error code 4. Otherwise the pending recording becomes
                                // active.
                                if (configured.activeRecording != null) {
                                    recordingToFinalize = null;
                                } else {
                                    if (configured.pendingState == 3) {
                                        recordingToFinalize = configured.pendingRecording;
                                        configured.pendingRecording = null;
                                        configured.clearPending();
                                        break done;
                                    }
                                    recordingToStart = configured.makePendingActive(configured.state);
                                    recordingToFinalize = null;
                                }
                                finalizeError = 0;
                                break done;
                            }
                            // Reached for every state that needs no action: nothing is started or
                            // finalized.
                            recordingToFinalize = null;
                            paused = false;
                            finalizeError = 0;
                        }
                    }
                    // Actions run after the lock is released, in this priority order: resume an
                    // in-progress recording, start the newly active one, or finalize the one being
                    // dropped.
                    if (continueInProgress) {
                        // Resuming reapplies the current stream info, restarts the encoder, and
                        // pauses it again if the recording was paused.
                        configured.applyStreamInfo(configured.streamInfo, true);
                        configured.videoEncoder.start();
                        if (paused) {
                            configured.videoEncoder.pause();
                        }
                    } else if (recordingToStart != null) {
                        configured.startRecording(recordingToStart, paused);
                    } else if (recordingToFinalize != null) {
                        configured.finalizeRecording(recordingToFinalize, finalizeError);
                    }
                }
                return;
            }
        }
    }

    /**
     * Kinds 8 and 12 log a surface the downstream node failed to provide, and kind 26 logs a
     * release-future error. Any other kind retries encoder setup or, once retries are used up,
     * moves the recorder into ERROR.
     */
    @Override
    public final void onFailure(Throwable th) {
        switch (this.kind) {
            case 8: {
                int targets = ((OutputConfig) this.primary).targets;
                // A cancelled request for target 2 is logged with a short message only; every
                // other failure is logged together with the throwable and a readable target name.
                if (targets == 2 && th instanceof CancellationException) {
                    com.bumptech.glide.c_2.g("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
                } else {
                    com.bumptech.glide.c_2.B("SurfaceProcessorNode", "Downstream node failed to provide Surface. Target: " + TargetNames.describe(targets), th);
                }
                return;
            }
            case 12: {
                int targets = ((OutputConfig) this.primary).targets;
                if (targets == 2 && th instanceof CancellationException) {
                    com.bumptech.glide.c_2.g("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
                } else {
                    com.bumptech.glide.c_2.B("DualSurfaceProcessorNode", "Downstream node failed to provide Surface. Target: " + TargetNames.describe(targets), th);
                }
                return;
            }
            case 26:
                com.bumptech.glide.c_2.g("Recorder", "Error in ReadyToReleaseFuture: " + th);
                return;
            default: {
                com.bumptech.glide.c_2.B("Recorder", "VideoEncoder Setup error: " + th, th);
                EncoderSetup setup = (EncoderSetup) this.secondary;
                int retryCount = setup.retryCount;
                // Retries while the count is below the limit. For example, starting from 0 with a
                // limit of 3, failures one to three each schedule a retry, and the fourth falls
                // through to the error path.
                if (retryCount < setup.maxRetries) {
                    retryCount++;
                    setup.retryCount = retryCount;
                    // The retry task built around this instance is scheduled to start after
                    // RETRY_DELAY_MILLIS and then runs on the recorder's serial executor, keeping
                    // it in order with other recorder work; the scheduled future is stored on the
                    // setup.
                    RetryTask retryTask = new RetryTask(1, this);
                    SerialExecutor executor = setup.recorder.sequentialExecutor;
                    long delay = VideoRecorder.RETRY_DELAY_MILLIS;
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    setup.retryFuture = com.google.android.gms.internal.auth.m_2.t().schedule(new TaskRunnable(executor, 18, retryTask), delay, timeUnit);
                } else {
                    VideoRecorder recorder = setup.recorder;
                    RecordingRecord pendingRecording;
                    // Under the lock, states with a pending recording (ordinals 1 and 2) detach it
                    // and fall through with ordinal 0 to reset the stream id to -1 and enter
                    // ERROR. The remaining listed states are treated as impossible here.
                    synchronized (recorder.lock) {
                        int ordinal = recorder.state.ordinal();
                        pendingRecording = null;
                        switch (ordinal) {
                            case 1:
                            case 2:
                                pendingRecording = recorder.pendingRecording;
                                recorder.pendingRecording = null;
                                // falls through
                            case 0:
                                recorder.setStreamId(-1);
                                recorder.setState(RecorderState.ERROR);
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                throw new AssertionError("Encountered encoder setup error while in unexpected state " + recorder.state + ": " + th);
                            default:
                                break;
                        }
                    }
                    // The detached recording is finalized outside the lock with error code 7.
                    if (pendingRecording != null) {
                        recorder.finalizeRecording(pendingRecording, 7);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final boolean encode(Object resource, File file, LoadOptions options) {
        Drawable drawable = (Drawable) ((ResourceHandle) resource).get();
        return ((BitmapFileEncoder) this.secondary).encode(new PooledBitmapResource((BitmapStore) this.primary, ((BitmapDrawable) drawable).getBitmap()), file, options);
    }

    @Override
    public final int getEncodeStrategy(LoadOptions options) {
        return 2;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap) {
        ((SuspendedCall) this.primary).resumeWith(bitmap);
    }

    @Override
    public final void onDecodeComplete(BitmapStore bitmapStore, Bitmap bitmap) {
        ExceptionCapturingStream stream = (ExceptionCapturingStream) this.secondary;
        IOException exception = stream.exception;
        if (exception != null) {
            if (bitmap != null) {
                bitmapStore.put(bitmap);
            }
            throw MediaDispatcher.<RuntimeException>sneakyThrow(exception);
        }
    }

    /**
     * Appends "name=value" to the list in primary, which the kind 2 toString later joins. For
     * example, add("id", 5) then add("x", null) produce "Type{id=5, x=null}", where Type is the
     * simple class name of secondary.
     */
    public final void add(String name, Object value) {
        String entry = name + "=" + value;
        ((ArrayList) this.primary).add(entry);
    }

    /**
     * Fails with a single message naming every missing value. For example, with only the file set
     * it reads "Missing required properties: fileSizeLimit durationLimitMillis". The location may
     * stay null.
     */
    public final FileRecordingOptions build() {
        com.google.firebase.messaging.v_2 builder = (com.google.firebase.messaging.v_2) this.secondary;
        String missing;
        if ((Long) builder.y == null) {
            missing = " fileSizeLimit";
        } else {
            missing = "";
        }
        if ((Long) builder.X == null) {
            missing = missing.concat(" durationLimitMillis");
        }
        if ((File) builder.Z == null) {
            missing = missing.concat(" file");
        }
        if (!missing.isEmpty()) {
            String message = "Missing required properties:".concat(missing);
            throw new IllegalStateException(message);
        }
        long fileSizeLimit = (Long) builder.y;
        long durationLimitMillis = (Long) builder.X;
        Location location = (Location) builder.Y;
        File file = (File) builder.Z;
        FileOutputSettings settings = new FileOutputSettings(fileSizeLimit, durationLimitMillis, location, file);
        return new FileRecordingOptions(settings);
    }

    /**
     * Registers an enhancement for one method of the class named in primary. The block fills a
     * builder with parameters and a return type; the key className.name(params)ret is then built
     * and stored in the registry's map, replacing any earlier entry with the same key.
     */
    public final void function(String name, String label, Function1 block) {
        Map signatures = ((SignatureRegistry) this.secondary).signatures;
        FunctionBuilder builder = new FunctionBuilder(this, name, label);
        block.invoke(builder);
        String className = (String) this.primary;
        ArrayList parameters;
        ArrayList parameterDescriptors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parameters = builder.parameters, 10));
        for (Pair pair : (ArrayList<Pair>) parameters) {
            parameterDescriptors.add(pair.getFirst());
        }
        String returnDescriptor = (String) builder.returnType.getFirst();
        Intrinsics.checkNotNullParameter(returnDescriptor, "ret");
        // A return descriptor longer than one character is treated as an internal class name and
        // wrapped in L and ;. For example, name "get", a parameter mapped to "I" and return
        // "java/lang/String" give "get(I)Ljava/lang/String;", while a return of "V" stays as it
        // is.
        String jvmDescriptor = new StringBuilder().append(name).append('(')
                .append(CollectionsKt.joinToString(parameterDescriptors, "", "", "", -1, "...", DescriptorMapper.INSTANCE))
                .append(')').append(returnDescriptor.length() > 1 ? "L" + returnDescriptor + ";" : returnDescriptor).toString();
        Intrinsics.checkNotNullParameter(className, "internalName");
        Intrinsics.checkNotNullParameter(jvmDescriptor, "jvmDescriptor");
        String signature = className + "." + jvmDescriptor;
        TypeQualifierInfo returnQualifiers = (TypeQualifierInfo) builder.returnType.getSecond();
        ArrayList parameterQualifiers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parameters, 10));
        for (Pair pair : (ArrayList<Pair>) parameters) {
            parameterQualifiers.add(pair.getSecond());
        }
        signatures.put(signature, new FunctionEnhancement(returnQualifiers, parameterQualifiers, builder.extras));
    }

    /**
     * Returns and removes the most recently added value for key, or null when none is stored. In
     * both cases the key's group moves to the head of the list, so removeLast, which scans from
     * the tail, reaches it last. For an existing group the passed key is offered back, because the
     * stored key is kept.
     */
    public final Object get(PoolKey key) {
        HashMap map = (HashMap) this.secondary;
        GroupNode node = (GroupNode) map.get(key);
        if (node == null) {
            node = new GroupNode(key);
            map.put(key, node);
        } else {
            key.offer();
        }
        // Move the node to the head of the list.
        GroupNode previous = node.previous;
        previous.next = node.next;
        node.next.previous = previous;
        (node.next = (node.previous = (GroupNode) this.primary).next).previous = node;
        // Inserts the node directly after the sentinel head held in primary.
        node.previous.next = node;
        ArrayList values = node.values;
        int size;
        if (values != null) {
            size = values.size();
        } else {
            size = 0;
        }
        // Values are taken from the end of the group's list, so the last value put is the first
        // one returned.
        if (size > 0) {
            ArrayList nodeValues = node.values;
            size--;
            return nodeValues.remove(size);
        }
        return null;
    }

    /**
     * Maps a cache key to a hex string of its digest, caching results in the LRU store. The store
     * is locked only for the lookup and for the insert, so two threads can compute the same digest
     * at once, and both store the same string.
     */
    public final String getSafeKey(CacheKey key) {
        String safeKey;
        synchronized ((LruStore) this.primary) {
            safeKey = (String) ((LruStore) this.primary).get(key);
        }
        if (safeKey == null) {
            // Digest containers are borrowed from the pool in secondary and returned in finally,
            // even when hashing throws.
            DigestContainer container = (DigestContainer) ((ObjectHolder) this.secondary).acquire();
            try {
                key.updateDigest(container.messageDigest);
                byte[] digest = container.messageDigest.digest();
                char[] buffer = HexDigits.BUFFER;
                // The shared character buffer is locked while it is filled and copied, because
                // every call writes into the same array.
                synchronized (buffer) {
                    // Each byte becomes two characters, high nibble first. For example, byte 0x3A
                    // fills its pair from DIGITS[3] and DIGITS[10].
                    for (int i = 0; i < digest.length; i++) {
                        byte value = digest[i];
                        int position = i * 2;
                        char[] digits = HexDigits.DIGITS;
                        buffer[position] = digits[(value & 0xff) >>> 4];
                        buffer[position + 1] = digits[value & 0xf];
                    }
                    safeKey = new String(buffer);
                }
            } finally {
                ((ObjectHolder) this.secondary).release(container);
            }
        }
        synchronized ((LruStore) this.primary) {
            ((LruStore) this.primary).put(key, safeKey);
            return safeKey;
        }
    }

    @Override
    public final String toString() {
        // Kind 1 lists each group from head to tail as {key:count}, then removes the trailing ",
        // ". For example, two groups holding 2 and 0 values print as "GroupedLinkedMap( {a:2},
        // {b:0} )".
        switch (this.kind) {
            case 1:
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                GroupNode head = (GroupNode) this.primary;
                GroupNode current = head.next;
                boolean hasEntries = false;
                while (!current.equals(head)) {
                    sb.append('{');
                    sb.append(current.key);
                    sb.append(':');
                    ArrayList values = current.values;
                    sb.append(values != null ? values.size() : 0);
                    sb.append("}, ");
                    current = current.next;
                    hasEntries = true;
                }
                if (hasEntries) {
                    sb.delete(sb.length() - 2, sb.length());
                }
                sb.append(" )");
                return sb.toString();
            case 2:
                StringBuilder description = new StringBuilder(100);
                // Kind 2 prints the simple class name of secondary, followed by the entries
                // collected through add.
                description.append(this.secondary.getClass().getSimpleName());
                description.append('{');
                ArrayList entries = (ArrayList) this.primary;
                int size = entries.size();
                for (int i = 0; i < size; i++) {
                    description.append(entries.get(i));
                    if (i < size - 1) {
                        description.append(", ");
                    }
                }
                description.append('}');
                return description.toString();
            case 9:
                return "SurfaceProcessorWithExecutor(" + this.primary + ")";
            case 25:
                return "QualitySelector{preferredQualities=" + this.primary + ", fallbackStrategy=" + this.secondary + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Looks up a string resource by name in the package stored in secondary. getIdentifier returns
     * 0 when there is no such resource, and in that case this returns null.
     */
    public final String getResourceString(String name) {
        String packageName = (String) this.secondary;
        Resources resources = (Resources) this.primary;
        int identifier = resources.getIdentifier(name, "string", packageName);
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    /**
     * Adds value to the group for key. A new key's group is linked at the tail, which removeLast
     * visits first, so fresh keys are evicted before keys recently read through get. Values pile
     * up in insertion order.
     */
    public final void put(PoolKey key, Object value) {
        HashMap map = (HashMap) this.secondary;
        GroupNode node = (GroupNode) map.get(key);
        if (node == null) {
            node = new GroupNode(key);
            node.previous = node;
            // Append the node at the tail of the list.
            GroupNode head = (GroupNode) this.primary;
            node.previous = head.previous;
            node.next = head;
            head.previous = node;
            node.previous.next = node;
            map.put(key, node);
        } else {
            key.offer();
        }
        // The value list is created lazily, on the first put for a node.
        if (node.values == null) {
            node.values = new ArrayList<>();
        }
        node.values.add(value);
    }

    /**
     * Drops one holder of the write lock for the key. When the count reaches zero, the lock record
     * is removed from the map and queued in the pool in secondary for reuse, which keeps at most
     * 10 records. The underlying lock is unlocked last, after this object's monitor is left.
     */
    public final void release(String safeKey) {
        WriteLock writeLock;
        synchronized (this) {
            writeLock = (WriteLock) ((HashMap) this.primary).get(safeKey);
            Arguments.checkNotNull("Argument must not be null", writeLock);
            int interestedThreads = writeLock.interestedThreads;
            // Releasing more times than acquired fails here, before the count can go below zero.
            if (interestedThreads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + writeLock.interestedThreads);
            }
            if ((writeLock.interestedThreads = interestedThreads - 1) == 0) {
                WriteLock removed = (WriteLock) ((HashMap) this.primary).remove(safeKey);
                // Checks that the map held this exact record for the key.
                if (!removed.equals(writeLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                ImagePickerBridge lockPool = (ImagePickerBridge) this.secondary;
                synchronized ((ArrayDeque) lockPool.target) {
                    if (((ArrayDeque) lockPool.target).size() < 10) {
                        ((ArrayDeque) lockPool.target).offer(removed);
                    }
                }
            }
        }
        writeLock.lock.unlock();
    }

    /**
     * Evicts from the tail. It returns the last value of the least recently used non-empty group,
     * unlinking and dropping every empty group met on the way, and returns null once only the
     * sentinel head remains.
     */
    public final Object removeLast() {
        GroupNode head = (GroupNode) this.primary;
        GroupNode last = head.previous;
        while (true) {
            boolean atHead = last.equals(head);
            Object key = last.key;
            Object value = null;
            if (atHead) {
                return null;
            }
            ArrayList values = last.values;
            int size;
            if (values != null) {
                size = values.size();
            } else {
                size = 0;
            }
            if (size > 0) {
                ArrayList nodeValues = last.values;
                size--;
                value = nodeValues.remove(size);
            }
            if (value != null) {
                return value;
            }
            // Unlink the empty node and drop its key.
            GroupNode previous = last.previous;
            previous.next = last.next;
            last.next.previous = previous;
            ((HashMap) this.secondary).remove(key);
            ((PoolKey) key).offer();
            // Continues from the unlinked node's own previous pointer, which still refers to the
            // next group toward the head.
            last = last.previous;
        }
    }

    /**
     * Builds the member signature as the name followed by its descriptor; for example, "foo" and
     * "(I)V" give "foo(I)V". It returns a new object holding this instance and that signature.
     */
    public final com.google.firebase.messaging.v_2 memberVisitor(SimpleName name, String descriptor) {
        Intrinsics.checkNotNullParameter(name, "name");
        String nameString = name.asString();
        Intrinsics.checkNotNullExpressionValue(nameString, "asString(...)");
        String signature = nameString.concat(descriptor);
        JvmMemberSignature memberSignature = new JvmMemberSignature(signature);
        return new com.google.firebase.messaging.v_2(this, memberSignature);
    }

    @Override
    public final String getString(int index) {
        // Reads the string at index from the string table; an out-of-range index fails in
        // List.get.
        String str = (String) ((StringList) this.primary).strings.get(index);
        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        return str;
    }

    @Override
    public final void onObtainBounds() {
        BufferedImageStream stream = (BufferedImageStream) this.primary;
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }

    @Override
    public final boolean isLocalName(int index) {
        // Rebuilds the whole name chain and reports whether any entry along it had the local kind.
        return ((Boolean) buildQualifiedStrings(index).third).booleanValue();
    }

    /**
     * Walks from index up through parent indices until -1, prepending each short name so the
     * outermost comes first. Kind ordinals 0 and 2 go to the class parts, 1 to the package parts,
     * and 2 also sets the local flag; any other ordinal throws. For example, ordinals 0, 0, 1, 1
     * for Inner, Outer, b, a give packages [a, b] and classes [Outer, Inner].
     */
    public final Trio buildQualifiedStrings(int index) {
        LinkedList packageParts = new LinkedList<>();
        LinkedList classParts = new LinkedList<>();
        boolean local = false;
        QualifiedNameEntry entry;
        for (; index != -1; index = entry.parentIndex) {
            entry = (QualifiedNameEntry) ((QualifiedNameList) this.secondary).entries.get(index);
            StringList strings = (StringList) this.primary;
            int shortNameIndex = entry.shortNameIndex;
            String shortName = (String) strings.strings.get(shortNameIndex);
            NameKind nameKind = entry.kind;
            Intrinsics.checkNotNull(nameKind);
            int ordinal = nameKind.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new UnmatchedBranchError(0);
                    }
                    classParts.addFirst(shortName);
                    local = true;
                } else {
                    packageParts.addFirst(shortName);
                }
            } else {
                classParts.addFirst(shortName);
            }
        }
        return new Trio(packageParts, classParts, local);
    }

    @Override
    public final void onImageFailed(Exception exc) {
        SuspendedCall continuation = (SuspendedCall) this.primary;
        String string = ((Uri) this.secondary).toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        String str = "Could not load the image: ".concat(string);
        // The cause keeps a CodedException unchanged and turns an ImageSourceException into a
        // coded one with code ERR_UNSPECIFIED_ANDROID_EXCEPTION, keeping its message and cause;
        // anything else is wrapped as an UnexpectedException.
        CodedException codedException = exc instanceof CodedException ? (CodedException) exc : exc instanceof ImageSourceException ? new CodedException("ERR_UNSPECIFIED_ANDROID_EXCEPTION", ((ImageSourceException) exc).getMessage(), exc.getCause()) : new UnexpectedException(exc);
        // Fails the waiting coroutine with an ImageLoadingException whose message names the uri.
        continuation.resumeWith(ResultKt.createFailure(new ImageLoadingException(str, codedException)));
    }

    public MediaDispatcher(Context context) {
        // Role kind 3 keeps the context's resources and the package name that owns a fixed
        // resource id; getResourceString then uses both for lookups.
        this.kind = 3;
        Intrinsics.checkNotNull(context);
        Resources resources = context.getResources();
        this.primary = resources;
        this.secondary = resources.getResourcePackageName(2131886173);
    }

    public MediaDispatcher(Object instance) {
        // Role kind 2 holds the object named by toString and an empty list that add fills.
        this.kind = 2;
        this.secondary = instance;
        this.primary = new ArrayList();
    }

    public MediaDispatcher(StringList strings, QualifiedNameList qualifiedNames) {
        // Role kind 18 holds the string table and the qualified-name table used by the name lookup
        // methods.
        this.kind = 18;
        Intrinsics.checkNotNullParameter(strings, "strings");
        Intrinsics.checkNotNullParameter(qualifiedNames, "qualifiedNames");
        this.primary = strings;
        this.secondary = qualifiedNames;
    }

    public MediaDispatcher(ConfigSource configSource) {
        this.kind = 29;
        this.primary = new HashMap();
        this.secondary = configSource;
    }

    public MediaDispatcher(int kind) {
        this.kind = kind;
        // Kind 1 builds the grouped map. Kind 5 backs release with an empty lock map and a pool
        // object. Kind 6 is the digest key cache, with an LRU store sized 1000 and a pool of 10
        // digest containers. Any kind not listed reads two device quirks.
        switch (kind) {
            case 1:
                // The sentinel head, with a null key, marks both ends of the circular list that
                // get, put, removeLast and toString walk.
                this.primary = new GroupNode(null);
                this.secondary = new HashMap();
                return;
            case 4:
                ServiceAvailability availability = ServiceAvailability.INSTANCE;
                this.primary = new SparseIntArray();
                this.secondary = availability;
                return;
            case 5:
                this.primary = new HashMap();
                this.secondary = new ImagePickerBridge(18);
                return;
            case 6:
                this.primary = new LruStore(1000L);
                this.secondary = PoolFactory.synchronizedPool(10, new DigestFactory());
                return;
            default:
                this.primary = QuirkRegistry.DEVICE.get(ImageCaptureFailedForSpecificCombinationQuirk.class);
                this.secondary = QuirkRegistry.DEVICE.get(PreviewGreenTintQuirk.class);
                return;
        }
    }

    public MediaDispatcher(ProcessorBinding binding) {
        // Role kind 9: the processor must be non-null, and surface callbacks run on the binding's
        // executor.
        this.kind = 9;
        ProcessorEffect processor = binding.processor;
        Objects.requireNonNull(processor);
        this.primary = processor;
        this.secondary = binding.executor;
    }

    public MediaDispatcher(File file) {
        // Role kind 24 starts the options builder with both limits at 0 and the given file, which
        // must not be null, so build finds nothing missing as long as those values stay set.
        this.kind = 24;
        com.google.firebase.messaging.v_2 builder = new com.google.firebase.messaging.v_2(19, false);
        this.primary = builder;
        builder.X = 0L;
        builder.y = 0L;
        Checks.checkNotNull("File can't be null.", file);
        this.secondary = builder;
        builder.Z = file;
    }

    public MediaDispatcher(CaptureSessionState sessionState, final HashMap map, HashMap map2) {
        // Role kind 10 keeps the capture session state and the first map.
        this.kind = 10;
        this.primary = sessionState;
        this.secondary = map;
    }

    public MediaDispatcher(List list, FallbackRule fallbackRule) {
        this.kind = 25;
        // Rejects an empty preference list only when no fallback is allowed either. The list is
        // copied into an unmodifiable list, so later changes to the argument do not show through.
        Checks.checkArgument("No preferred quality and fallback strategy.", !(list.isEmpty() && fallbackRule == FallbackRule.NONE));
        this.primary = Collections.unmodifiableList(new ArrayList(list));
        this.secondary = fallbackRule;
    }

    public MediaDispatcher(ExtendableProto extendable) {
        this.kind = 23;
        // Role kind 23 primes secondary with the first extension entry so that writeUntil can
        // compare its number before advancing; with no extensions, secondary stays null and
        // writeUntil writes nothing.
        Iterator it = ((SortedEntrySet) extendable.fields.entries.entrySet()).iterator();
        this.primary = it;
        if (it.hasNext()) {
            this.secondary = it.next();
        }
    }

    public MediaDispatcher(SignatureRegistry registry, String className) {
        // Role kind 7: function registers enhancements for className in this registry.
        this.kind = 7;
        Intrinsics.checkNotNullParameter(className, "className");
        this.secondary = registry;
        this.primary = className;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged. The declared
        // RuntimeException return lets callers write throw in front of the call, as
        // onDecodeComplete does to rethrow an IOException from a method that declares none.
        throw (T) thrown;
    }
}
