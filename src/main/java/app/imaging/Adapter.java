/*
 * Bundles many small, unrelated roles into one class. Each constructor fixes an int kind and a
 * role-specific target object, and each interface method casts target to the type its own role
 * expects, so a method works only on an adapter built for that role. The roles include forwarding
 * an HTTP response's headers and body to an inspector listener, cropping a bitmap, copying a
 * stream to a file through a pooled buffer, building and reading document-picker intents,
 * delegating to a WebView provider factory, loading script bundles into a ReactInstance, and
 * hashing an Integer into a MessageDigest. One group of methods shares a HashMap of t3.i images
 * held in target: closeAll, getCached, removeAndClose, put and logCount all lock this adapter
 * while they touch that map. Another pair, getState and updateState, reads and compare-and-swaps a
 * Ga.r_2 holder made by the kind-23 constructor, and resolveFeatureListByPriority searches
 * candidate feature subsets recursively against the E_2 held in target.
 */
package app.imaging;

import A8.K_2;

import B.D_2;
import B.V_2;

import D1.r_2;

import H.E_2;
import H.H0_2;

import O0.A0_2;
import O0.B0_2;
import O0.C0_2;
import O0.z0_2;

import P7.a0_2;
import P7.c0_2;

import Qa.I_2;
import Qa.u_2;

import S1.B_2;
import S1.s_2;
import S1.t_2;
import S1.y_2;

import U0.M_2;
import U0.U_2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.Window;

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;

import com.facebook.react.bridge.JSBundleLoaderDelegate;
import com.facebook.react.devsupport.inspector.InspectorNetworkRequestListener;
import com.facebook.react.runtime.ReactInstance;

import expo.modules.filesystem.FileSystemDirectory;
import expo.modules.filesystem.FileSystemFile;
import expo.modules.filesystem.FileSystemPath;
import expo.modules.imagemanipulator.CropRect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Provider;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Several small adapters sharing one class: {@code kind} selects the role and {@code target} holds its state.
 */
public final class Adapter implements K_2, w5.b_2, r_2, JSBundleLoaderDelegate, r0.j, i6.c_2, O0.c_2, Qa.i, g8.e_2, V3.e_2, t_2, M1.b_2, R9.l_2, M1.g_2, W7.b_2, g8.f_2 {
    /**
     * Role selector set by every constructor; among the methods only I0 reads it, telling kind 19
     * apart from every other value.
     */
    public final int kind;
    /**
     * Role state, cast at each use; the one-argument typed constructors fix both it and kind,
     * while the (int, boolean) constructor leaves it null.
     */
    public Object target;

    /**
     * Takes one count off the latch held in target, so threads waiting on it resume once the count
     * reaches zero.
     */
    @Override
    public void onComplete(i6.h_2 task) {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Stores the completer into the chain's y field after a check whose message forbids a second
     * set, guarded on y still being null; the returned label embeds the chain's string form.
     */
    @Override
    public String D(r0.i completer) {
        L.d_2 chain = (L.d_2) this.target;
        Za.d_2.h("The result can only set once!", chain.y == null);
        chain.y = completer;
        return "FutureChain[" + chain + "]";
    }

    /**
     * Gives no nested visitor for any id and name.
     */
    @Override
    public R9.l_2 E(Y9.b_2 id, Y9.e_2 name) {
        return null;
    }

    /**
     * Kind 19 wraps the B_2 that the int constructor creates for that kind; any other kind treats
     * target as Resources and asks the factory for a Uri-to-InputStream loader to back the result.
     */
    @Override
    public s_2 I0(y_2 factory) {
        switch (this.kind) {
            case 19:
                return new S1.c_2(1, (B_2) this.target);
            default:
                return new S1.b_2((Resources) this.target, factory.a(Uri.class, InputStream.class));
        }
    }

    @Override
    public void F(Y9.e_2 name, da.f_2 value) {
    }

    /**
     * Only a name whose b() equals "b" gets a visitor, an S9.c_2 built over this adapter with
     * argument 2; every other name gives null.
     */
    @Override
    public R9.m_2 K(Y9.e_2 name) {
        if ("b".equals(name.b())) {
            return new S9.c_2(this, 2);
        }
        return null;
    }

    @Override
    public void t(Y9.e_2 name, Y9.b_2 id, Y9.e_2 entry) {
    }

    @Override
    public void x(Y9.e_2 name, Object value) {
    }

    @Override
    public void Q(Ua.i call, I_2 response) {
        InspectorNetworkRequestListener inspectorNetworkRequestListener = (InspectorNetworkRequestListener) this.target;
        u_2 headers = response.f0;
        // Header names go into a case-insensitive sorted set, so names differing only in case
        // collapse to one key, which then maps to whatever headers.e returns for it.
        HashMap map = new HashMap();
        Comparator caseInsensitiveOrder = String.CASE_INSENSITIVE_ORDER;
        Intrinsics.checkNotNullExpressionValue(caseInsensitiveOrder, "CASE_INSENSITIVE_ORDER");
        TreeSet treeSet = new TreeSet(caseInsensitiveOrder);
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            treeSet.add(headers.g(i));
        }
        Set headerNames = Collections.unmodifiableSet(treeSet);
        Intrinsics.checkNotNullExpressionValue(headerNames, "Collections.unmodifiableSet(result)");
        Iterator it = headerNames.iterator();
        while (it.hasNext()) {
            String name = (String) it.next();
            map.put(name, headers.e(name));
        }
        // Headers are reported, together with response.Z, before any body data is sent.
        inspectorNetworkRequestListener.onHeaders(response.Z, map);
        Qa.K_2 body = response.g0;
        try {
            if (body != null) {
                InputStream stream = body.e();
                // The body is read in chunks of up to 8192 bytes, and each chunk is decoded as
                // UTF-8 and passed to onData.
                byte[] buffer = new byte[8192];
                try {
                    while (true) {
                        int read = stream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        inspectorNetworkRequestListener.onData(new String(buffer, 0, read, Charsets.UTF_8));
                    }
                } catch (Throwable th) {
                    // A read failure closes the stream with the error attached and rethrows it to
                    // the outer handler.
                    CloseableKt.closeFinally(stream, th);
                    throw th;
                }
                stream.close();
            }
            // Reached after the body has been fully read, or at once when there is no body.
            inspectorNetworkRequestListener.onCompletion();
        } catch (Throwable th) {
            try {
                CloseableKt.closeFinally(body, th);
                throw th;
            } catch (IOException e) {
                inspectorNetworkRequestListener.onError(e.getMessage());
                return;
            }
        }
        // Closing the body declares no exceptions but may still fail with an IOException.
        try {
            CloseableKt.closeFinally(body, null);
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                throw e;
            }
            inspectorNetworkRequestListener.onError(e.getMessage());
        }
    }

    /**
     * Failures on a call whose k0 flag is set are not reported; for all others the exception
     * message goes to onError.
     */
    @Override
    public void R(Ua.i call, IOException iOException) {
        if (call.k0) {
            return;
        }
        ((InspectorNetworkRequestListener) this.target).onError(iOException.getMessage());
    }

    /**
     * This setter, the two below and build all forward to the ContentInfo.Builder created by the
     * ClipData constructor.
     */
    @Override
    public void b(Uri uri) {
        ((ContentInfo.Builder) this.target).setLinkUri(uri);
    }

    @Override
    public void setExtras(Bundle bundle) {
        ((ContentInfo.Builder) this.target).setExtras(bundle);
    }

    @Override
    public void d(int flags) {
        ((ContentInfo.Builder) this.target).setFlags(flags);
    }

    /**
     * Kind 26; a null rect is rejected before it is stored.
     */
    public Adapter(CropRect cropRect) {
        this.kind = 26;
        Intrinsics.checkNotNullParameter(cropRect, "rect");
        this.target = cropRect;
    }

    @Override
    public Bitmap e(Bitmap bitmap) throws c0_2 {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        CropRect cropRect = (CropRect) this.target;
        // Origin, and origin plus size, are compared against the bitmap dimensions, and failing
        // input throws c0_2(20). The int casts truncate fractional values, so 10.9 becomes 10.
        if (cropRect.getOriginX() <= bitmap.getWidth() && cropRect.getOriginY() <= bitmap.getHeight() && (int) cropRect.getOriginX() + (int) cropRect.getWidth() <= bitmap.getWidth() && (int) cropRect.getOriginY() + (int) cropRect.getHeight() <= bitmap.getHeight()) {
            // Example: origin (10.9, 0) and size 50x50 on a 60x60 bitmap passes, since 10 + 50 =
            // 60, and crops columns 10 to 59.
            Bitmap bitmap2 = Bitmap.createBitmap(bitmap, (int) cropRect.getOriginX(), (int) cropRect.getOriginY(), (int) cropRect.getWidth(), (int) cropRect.getHeight());
            Intrinsics.checkNotNullExpressionValue(bitmap2, "createBitmap(...)");
            return bitmap2;
        }
        throw new c0_2(20);
    }

    public Adapter(S8.f_2 introspectableData) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(introspectableData, "introspectableData");
        this.target = introspectableData;
    }

    /**
     * A null input yields null; otherwise the value and the stored introspectable data are handed
     * to Q7.k_2.Q.
     */
    @Override
    public Object f(Object obj) {
        t8.d_2 value = (t8.d_2) obj;
        if (value != null) {
            return Q7.k_2.Q(value, (S8.f_2) this.target);
        }
        return null;
    }

    public Adapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Sets only the kind; target stays null until someone assigns the public field.
     */
    public Adapter(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Copies the stream into the file through a 65536-byte buffer taken from the pool in target.
     * The result is true only when every byte was written and the file was closed; an IOException
     * is logged at debug level under StreamEncoder and gives false. The buffer goes back to the
     * pool on every path, and the input stream is left open.
     */
    @Override
    public boolean g(Object obj, File file, M1.i options) {
        InputStream inputStream = (InputStream) obj;
        P1.f_2 arrayPool = (P1.f_2) this.target;
        FileOutputStream fileOutputStream = null;
        byte[] buffer = (byte[]) arrayPool.c(65536, byte[].class);
        boolean written = false;
        try {
            try {
                fileOutputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.close();
                written = true;
            } catch (IOException e) {
                if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e2) {
                    }
                }
            }
        } catch (Throwable th) {
            // Other throwables close the file and return the buffer before being rethrown.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e3) {
                }
            }
            arrayPool.g(buffer);
            throw th;
        }
        arrayPool.g(buffer);
        return written;
    }

    @Override
    public Object get() {
        // Builds a new B5.k_2 on every call from the Context that the Provider supplies, with
        // B5.k_2.Y and a fixed string.
        Context context = (Context) ((Provider) this.target).get();
        return new B5.k_2(B5.k_2.Y, context, "com.google.android.datatransport.events");
    }

    @Override
    public Object l(Serializable input, int resultCode, Intent intent) {
        r8.a_2 module = (r8.a_2) this.target;
        a0_2 pickerType = ((P7.j) input).Y;
        // A cancelled result or a missing intent yields P7.k_2.a.
        if (resultCode == Activity.RESULT_CANCELED || intent == null) {
            return P7.k_2.a;
        }
        // Keeps only the read and write grant bits of the result flags; they are then used to
        // persist the permission for each returned URI.
        int flags = intent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Multiple selections arrive as ClipData. Each item with a URI yields one path and items
        // without one are skipped, so a null context throws only when some item has a URI.
        if (intent.getClipData() != null) {
            ArrayList paths = new ArrayList();
            ClipData clipData = intent.getClipData();
            Intrinsics.checkNotNull(clipData);
            int itemCount = clipData.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                ClipData currentClipData = intent.getClipData();
                Intrinsics.checkNotNull(currentClipData);
                Uri uri = currentClipData.getItemAt(i).getUri();
                if (uri != null) {
                    Context context = module.getAppContext().b.f();
                    if (context == null) {
                        throw new IllegalArgumentException("React Application Context is null");
                    }
                    ContentResolver contentResolver = context.getContentResolver();
                    Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
                    contentResolver.takePersistableUriPermission(uri, flags);
                    // Ordinal 0 builds a file, ordinal 1 a directory, and any other value throws
                    // NoWhenBranchMatchedException.
                    int ordinal = pickerType.ordinal();
                    FileSystemPath path;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw new NoWhenBranchMatchedException();
                        }
                        path = new FileSystemDirectory(uri, 0);
                    } else {
                        path = new FileSystemFile(uri, 0);
                    }
                    paths.add(path);
                }
            }
            return new P7.l_2(paths);
        }
        // Single selection: a present data URI has its permission persisted, and an absent one
        // becomes Uri.EMPTY below, so a one-element list is still returned.
        Uri data = intent.getData();
        if (data != null) {
            Context context = module.getAppContext().b.f();
            if (context == null) {
                throw new IllegalArgumentException("React Application Context is null");
            }
            ContentResolver contentResolver = context.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
            contentResolver.takePersistableUriPermission(data, flags);
        } else {
            data = null;
        }
        int ordinal = pickerType.ordinal();
        FileSystemPath path;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            if (data == null) {
                data = Uri.EMPTY;
            }
            Intrinsics.checkNotNull(data);
            path = new FileSystemDirectory(data, 0);
        } else {
            if (data == null) {
                data = Uri.EMPTY;
            }
            Intrinsics.checkNotNull(data);
            path = new FileSystemFile(data, 0);
        }
        // The result of I2.a_2.n on the one path becomes the list given to P7.l_2.
        List paths = I2.a_2.n(path);
        return new P7.l_2(paths);
    }

    /**
     * Each WebView method gets its object from the factory in target and passes it, together with
     * the wanted interface, to mb.b_2.b, then casts the result to that interface.
     */
    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) mb.b_2.b(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) mb.b_2.b(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getWebkitToCompatConverter());
    }

    @Override
    public WebViewProviderBoundaryInterface h(o7.g_2 webView) {
        return (WebViewProviderBoundaryInterface) mb.b_2.b(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    /**
     * Copies and clears the map under this adapter's lock, then closes the images outside it, so
     * no close call runs while the monitor is held; null values are skipped.
     */
    public void closeAll() {
        ArrayList images;
        synchronized (this) {
            images = new ArrayList(((HashMap) this.target).values());
            ((HashMap) this.target).clear();
        }
        for (int i = 0; i < images.size(); i++) {
            t3.i image = (t3.i) images.get(i);
            if (image != null) {
                image.close();
            }
        }
    }

    @Override
    public String[] a() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    @Override
    public O0.f_2 build() {
        // Builds the ContentInfo and wraps it first in D1.j and then in O0.f_2.
        return new O0.f_2(new D1.j(((ContentInfo.Builder) this.target).build()));
    }

    /**
     * A missing key gives null. A found image is checked under its own lock: if t3.i.L accepts it,
     * the result of t3.i.e is returned; otherwise its entry is removed, logged with identity hash
     * codes, and null is returned.
     */
    public synchronized t3.i getCached(o2.e_2 key) {
        t3.i image = (t3.i) ((HashMap) this.target).get(key);
        if (image != null) {
            synchronized (image) {
                if (t3.i.L(image)) {
                    return t3.i.e(image);
                }
                ((HashMap) this.target).remove(key);
                u2.a_2.o(Adapter.class, "Found closed reference %d for key %s (%d)", new Object[]{System.identityHashCode(image), key.a, System.identityHashCode(key)});
            }
            return null;
        }
        return image;
    }

    @Override
    public void p() {
    }

    public U_2 getState() {
        Ga.r_2 holder = (Ga.r_2) this.target;
        // Reads the holder's current value through the static accessor Ga.r_2.Z.
        Object value = Ga.r_2.Z.get(holder);
        // Ha.i.a marks a holder without a value.
        return (U_2) (value == Ha.i.a ? null : value);
    }

    @Override
    public o8.c_2 c() {
        return o8.c_2.MAP;
    }

    @Override
    public void loadScriptFromAssets(AssetManager assetManager, String assetUrl, boolean loadSynchronously) {
        Intrinsics.checkNotNullParameter(assetManager, "assetManager");
        Intrinsics.checkNotNullParameter(assetUrl, "assetURL");
        ReactInstance reactInstance = (ReactInstance) this.target;
        // Records the asset URL in reactInstance.a.y before the load through ReactInstance.a.
        reactInstance.a.y.set(assetUrl);
        ReactInstance.a(reactInstance, assetManager, assetUrl);
    }

    @Override
    public void loadScriptFromFile(String fileName, String sourceUrl, boolean loadSynchronously) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(sourceUrl, "sourceURL");
        ReactInstance reactInstance = (ReactInstance) this.target;
        // Records sourceUrl in the same slot before loading the file through ReactInstance.b.
        reactInstance.a.y.set(sourceUrl);
        ReactInstance.b(reactInstance, fileName, sourceUrl);
    }

    @Override
    public void setSourceURLs(String deviceUrl, String remoteUrl) {
        Intrinsics.checkNotNullParameter(deviceUrl, "deviceURL");
        Intrinsics.checkNotNullParameter(remoteUrl, "remoteURL");
        ((ReactInstance) this.target).a.y.set(deviceUrl);
    }

    /**
     * Unlike loadScriptFromFile, leaves reactInstance.a.y unchanged before loading through
     * ReactInstance.b.
     */
    @Override
    public void loadSplitBundleFromFile(String fileName, String sourceUrl) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(sourceUrl, "sourceURL");
        ReactInstance.b((ReactInstance) this.target, fileName, sourceUrl);
    }

    @Override
    public void m(Serializable input, Object output) {
        Y7.a_2 request = (Y7.a_2) input;
        Y7.i result = (Y7.i) output;
        // The result must be non-null, while the request is cast without a check; request.y
        // travels with the result to X7.l_2.b.
        Intrinsics.checkNotNullParameter(result, "result");
        X7.l_2.b((X7.l_2) this.target, result, request.y);
    }

    /**
     * Builds the role state for kinds 16, 19, 23 and 25; every other kind gets an H1.f_2, which
     * setError expects.
     */
    public Adapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 16:
                Intrinsics.checkNotNullParameter(TimeUnit.MINUTES, "timeUnit");
                D_2 pool = new D_2(Ta.c_2.h);
                this.target = pool;
                return;
            case 19:
                this.target = new B_2(7);
                return;
            case 23:
                this.target = new Ga.r_2(U0.V_2.b);
                return;
            case 25:
                // Four bytes, room for exactly one int, which n reuses for every value.
                this.target = ByteBuffer.allocate(4);
                return;
            default:
                this.target = new H1.f_2();
                return;
        }
    }

    /**
     * Hashes the key bytes and then the Integer as four big-endian bytes; a null value leaves the
     * digest untouched, key included. Example: 258 adds the bytes 00 00 01 02.
     */
    @Override
    public void n(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        Integer num = (Integer) value;
        if (num == null) {
            return;
        }
        messageDigest.update(keyBytes);
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        // The shared buffer is locked and rewound to position 0 before each putInt, so concurrent
        // callers do not interleave their writes.
        synchronized (byteBuffer) {
            ((Buffer) byteBuffer).position(0);
            messageDigest.update(byteBuffer.putInt(num.intValue()).array());
        }
    }

    @Override
    public Intent k(h.i context, Serializable input) {
        P7.j pickerInput = (P7.j) input;
        Intrinsics.checkNotNullParameter(pickerInput, "input");
        List list = pickerInput.y;
        Intent intent;
        if (pickerInput.Y == a0_2.FILE) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            String str = (String) CollectionsKt.firstOrNull(list);
            intent.setType(str == null ? "*/*" : str);
            if (list.size() > 1) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, (String[]) list.toArray(new String[0]));
            }
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, pickerInput.X);
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        }
        // EXTRA_INITIAL_URI exists from API 26, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, pickerInput.x);
        }
        return intent;
    }

    public Adapter(ClipData clipData, int source) {
        this.kind = 11;
        this.target = new ContentInfo.Builder(clipData, source);
    }

    public Adapter(boolean initialValue) {
        this.kind = 28;
        this.target = new AtomicBoolean(initialValue);
    }

    /**
     * Kind 14 keeps whatever quirks.d returns for IncorrectJpegMetadataQuirk.
     */
    public Adapter(H0_2 quirks) {
        this.kind = 14;
        this.target = quirks.d(IncorrectJpegMetadataQuirk.class);
    }

    /**
     * Kind 12 picks an insets controller by API level: C0_2 from 35, B0_2 from 30, A0_2 from 26
     * and z0_2 below. The first two wrap window.getInsetsController() and also get the window in
     * f.
     */
    public Adapter(Window window, View view) {
        this.kind = 12;
        k7.c_2 keyboardHelper = new k7.c_2(view);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            B0_2 controller = new C0_2(window.getInsetsController(), keyboardHelper);
            controller.f = window;
            this.target = controller;
        } else if (sdkInt >= Build.VERSION_CODES.R) {
            B0_2 controller = new B0_2(window.getInsetsController(), keyboardHelper);
            controller.f = window;
            this.target = controller;
        } else if (sdkInt >= Build.VERSION_CODES.O) {
            this.target = new A0_2(window, keyboardHelper);
        } else {
            this.target = new z0_2(window, keyboardHelper);
        }
    }

    /**
     * A null key throws. The entry is removed under the lock, but J and close run outside it, and
     * close sits in finally so it still runs if J throws.
     */
    public void removeAndClose(o2.a_2 key) {
        t3.i image;
        Objects.requireNonNull(key);
        synchronized (this) {
            image = (t3.i) ((HashMap) this.target).remove(key);
        }
        if (image != null) {
            try {
                image.J();
            } finally {
                image.close();
            }
        }
    }

    /** Drops the staged image for the key when it shares its buffer with the given image. */
    public synchronized void put(o2.a_2 key, t3.i image) {
        // Null arguments throw NullPointerException through getClass, and an image that t3.i.L
        // rejects throws IllegalArgumentException.
        key.getClass();
        image.getClass();
        if (!t3.i.L(image)) {
            throw new IllegalArgumentException();
        }
        t3.i staged = (t3.i) ((HashMap) this.target).get(key);
        if (staged == null) {
            return;
        }
        // Takes references from both images' x fields; comparing their u() results by identity
        // decides whether both share the same underlying object.
        x2.b_2 stagedRef = x2.b_2.l(staged.x);
        x2.b_2 imageRef = x2.b_2.l(image.x);
        if (stagedRef != null && imageRef != null) {
            boolean same;
            try {
                same = stagedRef.u() == imageRef.u();
                if (same) {
                    ((HashMap) this.target).remove(key);
                }
            } catch (Throwable th) {
                imageRef.close();
                stagedRef.close();
                staged.close();
                throw th;
            }
            // On a match, all three handles are closed and the remaining count is logged;
            // otherwise both refs go to x2.b_2.s, even when null, and the staged image is closed.
            if (same) {
                imageRef.close();
                stagedRef.close();
                staged.close();
                logCount();
                return;
            }
        }
        x2.b_2.s(imageRef);
        x2.b_2.s(stagedRef);
        staged.close();
    }

    /**
     * Completes the H1.f_2 in target with the exception while holding task.a's lock, wakes its
     * waiters and then calls task.e(); a second completion throws IllegalStateException.
     */
    public void setError(Exception exception) {
        H1.f_2 task = (H1.f_2) this.target;
        synchronized (task.a) {
            if (task.b) {
                throw new IllegalStateException("Cannot set the error on a completed task.");
            }
            task.b = true;
            task.e = exception;
            task.a.notifyAll();
            task.e();
        }
    }

    public synchronized void logCount() {
        u2.a_2.l("Count = %d", ((HashMap) this.target).size(), Adapter.class);
    }

    /** Tries each candidate in order, keeping it when a supported feature group can still be formed. */
    public F.e_2 resolveFeatureListByPriority(V_2 request, ArrayList candidates, int index, List selected) {
        // Base case: every candidate has been decided. The request's own features plus the chosen
        // ones must each pass feature.b, and k5.a_2.r must then not throw; any failure gives
        // F.b_2.a.
        if (index >= candidates.size()) {
            Set features = SetsKt.plus(request.d, selected);
            com.bumptech.glide.c_2.g("DefaultFeatureGroupResolver",
                    "getFeatureListResolvedByPriority: features = " + features + ", useCases = " + request.f);
            E_2 cameraInfo = (E_2) this.target;
            D.c_2 featureGroup = new D.c_2(features);
            Iterator iterator = features.iterator();
            while (iterator.hasNext()) {
                C.a_2 feature = (C.a_2) iterator.next();
                if (!feature.b(request, cameraInfo)) {
                    com.bumptech.glide.c_2.g("CameraInfoInternal", feature + " is not supported.");
                    return F.b_2.a;
                }
            }
            try {
                k5.a_2.r(cameraInfo, request, featureGroup);
            } catch (IllegalArgumentException | M.e_2 e) {
                com.bumptech.glide.c_2.h("CameraInfoInternal",
                        "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e);
                return F.b_2.a;
            }
            return new F.a_2(new D.c_2(features));
        }
        // Depth-first search: first include candidate index, and only if that branch yields no
        // F.a_2, retry without it. Example with [A, B]: tries {A,B}, then {A}, then {B}, then {},
        // up to 2^n checks.
        int next = index + 1;
        F.e_2 result = resolveFeatureListByPriority(request, candidates, next, CollectionsKt.plus(selected, candidates.get(index)));
        if (result instanceof F.a_2) {
            return result;
        }
        return resolveFeatureListByPriority(request, candidates, next, selected);
    }

    public void updateState(U_2 newState) {
        Intrinsics.checkNotNullParameter(newState, "newState");
        Ga.r_2 holder = (Ga.r_2) this.target;
        Object expected;
        Object update;
        // Retry until the state is swapped without a concurrent change.
        do {
            // Ha.i.a is the holder's empty marker; it is read here as a null state.
            expected = Ga.r_2.Z.get(holder);
            update = Ha.i.a;
            if (expected == update) {
                expected = null;
            }
            U_2 current = (U_2) expected;
            // An M_2 or U0.V_2.b state is always replaced. A U0.c_2 state is replaced only by a
            // larger a, e.g. 3 becomes 5 but stays 3 against 2. A K_2 state is kept, and any other
            // state throws NoWhenBranchMatchedException.
            if (current instanceof M_2 || Intrinsics.areEqual(current, U0.V_2.b)) {
                current = newState;
            } else if (current instanceof U0.c_2) {
                if (newState.a > current.a) {
                    current = newState;
                }
            } else if (!(current instanceof U0.K_2)) {
                throw new NoWhenBranchMatchedException();
            }
            // The marker takes null's place again, so holder.a compares against the exact object
            // it stores.
            if (expected == null) {
                expected = update;
            }
            if (current != null) {
                update = current;
            }
        } while (!holder.a(expected, update));
    }
}
