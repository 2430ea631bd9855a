/*
 * One class serves many single-method interfaces, and the kind field set at construction picks
 * which behaviour each method gives. get supplies React Native view managers, extract reads values
 * from an Android context, and apply either lists transport targets from a database or passes its
 * input through. The remaining methods ignore kind: they build a default event-type map, supply a
 * placeholder surface and forward tracing state changes. A caller has to construct the instance
 * with the kind matching the interface it will use, because a mismatched kind silently falls to
 * each method's default branch.
 */
package app.bridge;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.Base64;
import android.view.Surface;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.bridge.UIManagerProvider;
import com.facebook.react.devsupport.inspector.TracingState;
import com.facebook.react.devsupport.inspector.TracingStateListener;
import com.facebook.react.runtime.ReactHostInspectorTarget;
import com.facebook.react.uimanager.UIConstantsProviderBinding;
import com.facebook.react.views.debuggingoverlay.DebuggingOverlayManager;
import com.facebook.react.views.drawer.ReactDrawerLayoutManager;
import com.facebook.react.views.image.ReactImageManager;
import com.facebook.react.views.modal.ReactModalHostManager;
import com.facebook.react.views.progressbar.ReactProgressBarViewManager;
import com.facebook.react.views.safeareaview.ReactSafeAreaViewManager;
import com.facebook.react.views.scroll.ReactHorizontalScrollContainerViewManager;
import com.facebook.react.views.scroll.ReactHorizontalScrollViewManager;
import com.facebook.react.views.scroll.ReactNestedScrollViewManager;
import com.facebook.react.views.scroll.ReactScrollViewManager;
import com.facebook.react.views.swiperefresh.SwipeRefreshLayoutManager;
import com.facebook.react.views.switchview.ReactSwitchManager;
import com.facebook.react.views.text.PreparedLayoutTextViewManager;
import com.facebook.react.views.text.ReactTextViewManager;
import com.facebook.react.views.text.SelectableTextViewManager;
import com.facebook.react.views.textinput.ReactTextInputManager;
import com.facebook.react.views.unimplementedview.ReactUnimplementedViewManager;
import com.facebook.react.views.view.ReactViewManager;
import com.facebook.react.views.virtual.view.ReactVirtualViewManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import kotlin.Pair;

import app.codec.PriorityMapping;
import app.collections.MapBuilders;
import app.components.ValueSource;
import app.config.HostConfig;
import app.featureflags.FeatureFlags;
import app.featureflags.FeatureFlagsAccessor;
import app.mapping.Transform;
import app.media.SurfaceReleaser;
import app.platform.ContextValueExtractor;
import app.storage.QueryFunction;
import app.transport.TransportTarget;
import app.transport.TransportTargetBuilder;

public final class ViewManagerProvider
implements Transform, QueryFunction, Provider, UIManagerProvider, TracingStateListener,
        UIConstantsProviderBinding.DefaultEventTypesProvider, ContextValueExtractor, SurfaceRequestHandler, ValueSource {
    @Override
    public void onStateChanged(TracingState tracingState, boolean active) {
        ReactHostInspectorTarget.e(null, tracingState, active);
    }

    @Override
    public UIManager createUIManager(ReactApplicationContext reactApplicationContext) {
        return null;
    }

    @Override
    public NativeMap getDefaultEventTypes() {
        // The map has exactly two entries, "bubblingEventTypes" and "directEventTypes", each
        // taking its value from a shared constant.
        Pair[] pairs = new Pair[2];
        Object bubbling = com.facebook.react.uimanager.S_2.a;
        pairs[0] = new Pair<>("bubblingEventTypes", bubbling);
        Object direct = com.facebook.react.uimanager.S_2.b;
        pairs[1] = new Pair<>("directEventTypes", direct);
        return Arguments.makeNativeMap(MapBuilders.mapOf(pairs));
    }

    // Supplies a detached placeholder surface that is released once the request is done with it.
    @Override
    public void handle(SurfaceRequestInfo request) {
        SurfaceTexture dummySurfaceTexture = new SurfaceTexture(0);
        // Sizing the texture to the requested resolution makes the surface accept buffers of the
        // expected width and height.
        dummySurfaceTexture.setDefaultBufferSize(request.resolution.getWidth(), request.resolution.getHeight());
        dummySurfaceTexture.detachFromGLContext();
        Surface dummySurface = new Surface(dummySurfaceTexture);
        // The releaser receives both the surface and its texture, so both can be freed together
        // when the request is finished.
        request.provideSurface(dummySurface, com.google.android.gms.internal.auth.m_2.l(), new SurfaceReleaser(dummySurface, dummySurfaceTexture));
    }

    /**
     * Selects behaviour in get, extract and apply. For example, kind 9 makes get return a scroll
     * view manager, 27 makes extract return the target SDK and 1 makes apply query transport
     * targets.
     */
    public final int kind;

    public ViewManagerProvider(int kind) {
        this.kind = kind;
    }

    public ViewManagerProvider(HostConfig config) {
        // The config argument is not stored; kind 4 makes get fall to its default branch (progress
        // bar), extract report the device type and apply return its input unchanged.
        this.kind = 4;
    }

    @Override
    public Object get() {
        // Every kind without its own case, including 0 to 6 apart from 2, gets a progress bar view
        // manager.
        switch (this.kind) {
            case 2: return new DebuggingOverlayManager();
            case 7: return new ReactDrawerLayoutManager();
            case 8: return new ReactSafeAreaViewManager();
            // A feature flag chooses between the nested and the plain scroll view manager.
            case 9: return ((FeatureFlagsAccessor) FeatureFlags.accessor).useNestedScrollViewAndroid()
                    ? new ReactNestedScrollViewManager(null, 1, null)
                    : new ReactScrollViewManager(null, 1, null);
            case 10: return new ReactSwitchManager();
            case 11: return new SwipeRefreshLayoutManager();
            case 12: return new ReactImageManager(null, null, null, 7, null);
            case 13: return new ReactModalHostManager();
            case 14: return new ReactTextInputManager();
            // A feature flag chooses between the prepared-layout text manager and the plain text
            // manager.
            case 15: return FeatureFlags.usePreparedLayoutText() ? new PreparedLayoutTextViewManager(null, 1, null) : new ReactTextViewManager(null, 1, null);
            case 16: return new SelectableTextViewManager(null, 1, null);
            case 17: return new ReactViewManager();
            case 18: return new ReactVirtualViewManager();
            case 19: return new ReactUnimplementedViewManager();
            case 20: return new ReactHorizontalScrollViewManager(null, 1, null);
            case 21: return new ReactHorizontalScrollContainerViewManager();
            default: return new ReactProgressBarViewManager();
        }
    }

    @Override
    public String extract(Context context) {
        switch (kind) {
            case 27: {
                ApplicationInfo info = context.getApplicationInfo();
                // If the context has no application info, an empty string is returned rather than
                // null.
                return info != null ? String.valueOf(info.targetSdkVersion) : "";
            }
            case 28: {
                ApplicationInfo info = context.getApplicationInfo();
                return info != null ? String.valueOf(info.minSdkVersion) : "";
            }
            default: {
                // Features are checked in a fixed order and the first match wins, so a device
                // reporting both television and automotive is reported as "tv". The embedded check
                // runs only on API 26 (O) or later, and a device matching none of the four gives
                // an empty string.
                int vCode = Build.VERSION.SDK_INT;
                if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEVISION))
                    return "tv";
                if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH))
                    return "watch";
                if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE))
                    return "auto";
                if (vCode >= Build.VERSION_CODES.O && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_EMBEDDED))
                    return "embedded";
                return "";
            }
        }
    }

    @Override
    public Object apply(Object v) {
        switch (kind) {
            case 0: {
                List list = (List) v;
                CameraConfigs defaults = StillCapture.DEFAULTS;
                return null;
            }
            case 1: {
                SQLiteDatabase db = (SQLiteDatabase) v;
                // The join keeps only transport contexts that have at least one event, and
                // distinct removes the repeats that several events for one context would cause.
                Cursor cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                ArrayList targets;
                try {
                    targets = new ArrayList();
                    while (cursor.moveToNext()) {
                        TransportTargetBuilder builder = TransportTarget.builder();
                        builder.setBackendName(cursor.getString(1));
                        // The stored integer priority is mapped back to its priority value, and
                        // extras are held as Base64 text, so a null column gives null extras
                        // rather than an empty array.
                        builder.priority = PriorityMapping.fromValue(cursor.getInt(2));
                        String extras = cursor.getString(3);
                        builder.extras = extras == null ? null : Base64.decode(extras, Base64.DEFAULT);
                        targets.add(builder.build());
                    }
                } finally {
                    // Closing in finally releases the cursor even if reading a row or building a
                    // target throws.
                    cursor.close();
                }
                return targets;
            }
            default:
                // Kinds other than 0 and 1 return the input unchanged.
                return v;
        }
    }
}
