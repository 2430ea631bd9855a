/*
 * One class implements many unrelated interfaces, and each constructor fixes a role code paired
 * with a target object. The typed constructors fix the code themselves: 12 encryptor, 5 JS
 * executor factory, 14 input content, 16 cookie handler, 20 class, 26 resize options, 28 animation
 * backend. Methods that use target cast it to the type their role expects, so calling them under
 * another role fails with ClassCastException. The roles cover Glide loaders and stream reading, a
 * one-way Binder call, cookie save and load through a CookieHandler, secure-store aliases and key
 * unwrapping, crop-activity intents and results, keyboard focus and bitmap resizing.
 */
package app.bridge;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Base64;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.view.inputmethod.InputMethodManager;

import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.ReactApplicationContext;

import activity.HostActivity;
import aes.SymmetricEncryptor;
import animation.AnimationBackend;
import assembly.Assembly;
import assembly.AssemblyPart;
import async.Blocking;
import async.UnmatchedBranchException;
import binder.BinderProxy;
import biometric.AuthPrompt;
import bundle.Bundles;
import callback.FutureListener;
import common.CodedError;
import common.StringHelpers;
import compat.IntentExtras;
import contracts.ActivityContract;
import cropper.CropOutcome;
import cropper.CropSettings;
import cropper.Shape;
import encryption.KeyEncryptor;
import factory.Creator;
import fallback.ContentInfoHolder;
import header.ByteReader;
import header.EndOfStreamException;
import holder.ValueHolder;
import http.CookieStorage;
import http.Url;
import http.WebCookie;
import inject.ValueProvider;
import keyboard.KeyboardTask;
import lambdas.SuspendBlock;
import loader.AssetModelLoader;
import loader.AssetSourceFactory;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.SourceLoader;
import manipulator.BitmapTransformer;
import manipulator.ManipulatorAction;
import manipulator.ManipulatorContext;
import modules.HostModule;
import netloader.NetworkModelLoader;
import parts.Part;
import payload.RequestPayload;
import picker.CropRequest;
import picker.PickingCancelled;
import picker.PickingResult;
import picker.PickingSuccess;
import pickerhost.PickerModule;
import pool.CacheStore;
import remote.ClientCall;
import runner.PendingAction;
import service.ServiceClient;
import service.ServiceProxy;
import shared.FixedNode;
import shared.Node;
import shared.OffsetNode;
import shared.OffsetSource;
import shared.UrlBuilder;
import suspension.Resumption;
import suspension.SuspensionException;
import task.CompletionSource;
import text.TextScanner;
import util.PlatformLogger;

import expo.modules.imagemanipulator.ResizeOptions;
import expo.modules.imagepicker.ExpoCropImageActivity;
import expo.modules.imagepicker.MediaType;
import expo.modules.securestore.SecureStoreOptions;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.CookieHandler;
import java.nio.Buffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter that plays one of several roles; {@link #viewType} selects the role and
 * {@link #target} holds the object that role works on.
 */
public class MultiTypeAdapter implements Creator, ValueProvider, FutureListener, KeyEncryptor, CookieStorage, ClientCall, LoaderFactory, AssetSourceFactory, ByteReader, com.bumptech.glide.load.data.f_2, ActivityContract, BitmapTransformer, ManipulatorAction
{
    /**
     * The role code is fixed at construction. createDrawable branches on it, and the int-only
     * constructor uses it to pick the initial target.
     */
    public final int viewType;
    /**
     * Not final, so it can be set after construction. The (int, boolean) constructor leaves it
     * null.
     */
    public Object target;

    public MultiTypeAdapter(int viewType, Object target) {
        this.viewType = viewType;
        this.target = target;
    }

    /**
     * FixedNode instances pass through unchanged. Any other node is wrapped with the negated
     * offset of target, which must then be an OffsetSource. For example, offset 5 gives
     * OffsetNode(-5, node).
     */
    public Node wrapWithOffset(Node node) {
        if(node instanceof FixedNode) {
            return node;
        }
        return new OffsetNode(-((OffsetSource)target).offset(), node);
    }

    /**
     * Picks an empty starting object by role: 19 a HashMap, 21 a CacheStore, 22 an AtomicInteger
     * at 0, 23 a LinkedHashSet. Every other code gets a SparseIntArray. Code 21 matches
     * createDrawable's non-18 branch, which casts target to CacheStore.
     */
    public MultiTypeAdapter(int viewType) {
        this.viewType = viewType;

        switch (viewType){
            case 19:
                target = new HashMap();
                break;
            case 21:
                target = new CacheStore(18);
                break;
            case 22:
                target = new AtomicInteger();
                break;
            case 23:
                target = new LinkedHashSet();
                break;
            default:
                target = new SparseIntArray();
                break;
        }

    }

    /**
     * Role 12 keeps the SymmetricEncryptor as target for decryptKey. The React context is not
     * stored.
     */
    public MultiTypeAdapter(ReactApplicationContext context, SymmetricEncryptor encryptor)
    {
        this.viewType = 12;

        this.target = encryptor;
    }

    /**
     * Role 5 keeps only the executor factory. Both arguments are null-checked, so a null loader is
     * rejected even though it is not kept.
     */
    public MultiTypeAdapter(JavaScriptExecutorFactory factory, JSBundleLoader mLoader)
    {
        viewType = 5;
        Intrinsics.checkNotNull(factory);
        this.target = factory;
        Intrinsics.checkNotNull(mLoader);
    }

    /**
     * Role 14 wraps the content URI, description and link URI in a holder chosen by platform
     * level.
     */
    public MultiTypeAdapter(Uri contentUri, ClipDescription description, Uri linkUri)
    {

        viewType = 14;

        // API 25 and up use InputContentInfo; older releases use ContentInfoHolder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1)
        {
            this.target = new InputContentInfo(contentUri, description, linkUri);
        }
        else
        {
            this.target = new ContentInfoHolder(contentUri, description, linkUri, 11);
        }
    }

    /**
     * Role 16. saveFromResponse and loadCookies read and write cookies through this handler.
     */
    public MultiTypeAdapter(CookieHandler cookieHandler)
    {
        this.viewType = 16;
        this.target = cookieHandler;
    }

    public MultiTypeAdapter(Class type)
    {
        this.viewType = 20;
        this.target = type;
    }

    /**
     * Leaves target null. focusView and hideKeyboard then return without acting, while methods
     * that cast target to something else will fail.
     */
    public MultiTypeAdapter(int viewType, boolean unused)
    {

        this.viewType = viewType;
    }

    /**
     * Role 28, read by getFrameCount and getLoopCount.
     */
    public MultiTypeAdapter(AnimationBackend backend)
    {
        viewType = 28;
        this.target = backend;
    }

    /**
     * Role 26, read by transform.
     */
    public MultiTypeAdapter(ResizeOptions options)
    {
        viewType = 26;
        this.target = options;
    }

    /**
     * Role 18 builds an AssetModelLoader over target as an AssetManager and passes this adapter
     * along. Every other role builds a NetworkModelLoader over target as a CacheStore, so it needs
     * the CacheStore that role 21 sets up.
     */
    @Override
    public SourceLoader createDrawable(LoaderRegistry registry)
    {
        switch (this.viewType){

            case 18:
                return new AssetModelLoader((AssetManager) this.target, 0, this);
            default:
                return new NetworkModelLoader((CacheStore) this.target);
        }
    }

    /**
     * Sends target, a RequestPayload that may be null, to the service binder as a one-way
     * transaction. It then completes the CompletionSource with null without waiting for the remote
     * side. Any failure, checked or not, is rethrown unchecked through sneakyThrow.
     */
    @Override
    public void accept(Object serviceClient, Object completionSource)
    {
        try {
            com.google.android.gms.common.internal.a_2 client = (ServiceClient) serviceClient;
            CompletionSource source = (CompletionSource) completionSource;
            BinderProxy proxy = (ServiceProxy) client.q();
            RequestPayload payload = (RequestPayload) target;
            // The parcel layout is the interface token, then a presence flag: 0 for a null
            // payload, or 1 followed by the payload's parcel form.
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(proxy.descriptor);
            if (payload == null) {
                data.writeInt(0);
            } else {
                data.writeInt(1);
                payload.writeToParcel(data, 0);
            }
            // One-way call with transaction code 1.
            try {
                proxy.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                // Recycled in finally so the pooled Parcel goes back even when transact throws.
                data.recycle();
            }
            // Reached only after transact returns. With FLAG_ONEWAY, that means the call was
            // dispatched, not that it was handled.
            source.setResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void b() {

       return;

    }

    /**
     * Rewinds the Buffer target to position 0 and returns the same instance, so each caller reads
     * from the start. The contents are not copied.
     */
    @Override
    public Object c() {
        ((Buffer) this.target).position(0);
        return this.target;
    }

    @Override
    public Object create(){

        ValueHolder delegate = (ValueHolder) target;

        // The seven ValueHolder slots map in order: four Parts, two AssemblyParts, then a
        // ManipulatorContext. A slot of the wrong type fails the cast.
        return new Assembly((Part) delegate.first, (Part) delegate.second, (Part) delegate.third, (Part) delegate.fourth, (AssemblyPart) delegate.fifth, (AssemblyPart) delegate.sixth, (ManipulatorContext) delegate.seventh);
    }

    /**
     * Loops because InputStream.read may return fewer bytes than asked, and stops at end of
     * stream. The result is below count only when the stream ended. EndOfStreamException is thrown
     * only if the end came before any byte was read. For example, count 10 with 4 bytes left
     * returns 4, and the next call throws. Count 0 returns 0 without reading.
     */
    @Override
    public int readBytes(byte[] buffer, int count) throws IOException {
        int total = 0;
        int read = 0;
        while (total < count) {
            read = ((InputStream) this.target).read(buffer, total, count - total);
            if (read == -1) {
                break;
            }
            total += read;
        }
        if (total == 0 && read == -1) {
            throw new EndOfStreamException();
        }
        return total;
    }

    /**
     * Returns the next byte as 0..255 in a short. At end of stream it throws EndOfStreamException
     * instead of returning -1.
     */
    @Override
    public short readUnsignedByte() throws IOException {
        int value = ((InputStream) this.target).read();
        if (value != -1) {
            return (short) value;
        }
        throw new EndOfStreamException();
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // Big-endian: the left operand is evaluated first, so the first byte read becomes the high
        // byte. For example, bytes 0x12 then 0x34 give 0x1234, which is 4660.
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    /**
     * A negative count skips nothing. The result is less than total only when the stream ends. For
     * example, total 100 on a stream with 30 bytes left: skip returns 30, then 0, the single read
     * returns -1, and 30 is returned.
     */
    @Override
    public long skip(long total) throws IOException {
        InputStream stream = (InputStream) this.target;
        if (total < 0) {
            return 0;
        }
        long remaining = total;
        while (remaining > 0) {
            long skipped = stream.skip(remaining);
            if (skipped <= 0) {
                // skip() made no progress; consume a single byte to detect the end of the stream.
                if (stream.read() == -1) {
                    break;
                }
                skipped = 1;
            }
            remaining -= skipped;
        }
        return total - remaining;
    }

    /**
     * Failures are ignored; only onComplete acts.
     */
    @Override
    public void onFailure(Throwable thrown)
    {
    }

    /**
     * Formats each WebCookie with format(true) into one Set-Cookie header list and stores it in
     * the CookieHandler under the URL's URI. An IOException from the handler is logged as a
     * warning and not propagated. The logged URL is the one built from UrlBuilder.parse(url,
     * "/...") rather than the raw url.
     */
    @Override
    public void saveFromResponse(Url url, List list){
        Intrinsics.checkNotNullParameter(url, "url");

        ArrayList headers = new ArrayList();

        for (Object item : list){

            WebCookie cookie = (WebCookie) item;

            Intrinsics.checkNotNullParameter(cookie, "cookie");
            headers.add(cookie.format(true));

        }
        // Every cookie goes under one header key, so an empty list still stores Set-Cookie with an
        // empty value list.
        Map map = MapsKt.mapOf(new kotlin.Pair("Set-Cookie", headers));
        try {
            ((CookieHandler) this.target).put(url.toUri(), map);
        } catch (IOException e) {
            StringBuilder message = new StringBuilder("Saving cookies failed for ");
            Url redactedUrl = null;
            UrlBuilder urlBuilder;
            try {
                urlBuilder = new UrlBuilder(1);
                urlBuilder.parse(url, "/...");
            } catch (IllegalArgumentException unused) {
                urlBuilder = null;
            }
            if (urlBuilder != null) {
                redactedUrl = urlBuilder.build();
            }
            Intrinsics.checkNotNull(redactedUrl);
            message.append(redactedUrl);
            PlatformLogger.log(Log.WARN, message.toString(), e);
        }
    }

    @Override
    public String getAuthAlias(SecureStoreOptions options, boolean requireAuthentication) {
        Intrinsics.checkNotNullParameter(options, "options");
        // Appends a suffix to the key alias based on whether authentication is required, so the
        // two variants of one service never share an alias.
        return StringHelpers.concat(getKeyAlias(options), ":", requireAuthentication ? "keystoreAuthenticated" : "keystoreUnauthenticated");
    }

    @Override
    public String getKeyAlias(SecureStoreOptions options) {
        Intrinsics.checkNotNullParameter(options, "options");
        // For example, keychain service "svc" gives "RSA/None/PKCS1Padding:svc".
        return "RSA/None/PKCS1Padding:".concat(options.getKeychainService());
    }

    @Override
    public KeyStore.Entry createEntry(KeyStore keyStore, SecureStoreOptions options) {
        try {
            Intrinsics.checkNotNullParameter(keyStore, "keyStore");
            Intrinsics.checkNotNullParameter(options, "options");
            // Always throws CodedError with code 6. The catch only routes it through sneakyThrow,
            // so this role never creates an entry.
            throw new CodedError("Tried to initialize HybridAESEncryptor key store entry on Android SDK >= 23. This shouldn't happen. If you see this message report an issue at https://github.com/expo/expo.", 6);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds an explicit intent for ExpoCropImageActivity. It carries one bundle holding the
     * parsed source URI and a CropSettings filled from the request.
     */
    @Override
    public Intent createCropIntent(HostActivity activity, Serializable input) {
        Intent intent;
        Uri uri;
        CropRequest cropRequest = (CropRequest) input;
        Intrinsics.checkNotNullParameter(cropRequest, "input");
        intent = new Intent(activity, ExpoCropImageActivity.class);

        uri = com.bumptech.glide.f_2.p(cropRequest.outputFile, activity);
        Uri sourceUri = Uri.parse(cropRequest.sourceUri);

        Pair pair = new Pair<>("CROP_IMAGE_EXTRA_SOURCE", sourceUri);

        // Starts from default CropSettings. Only the fields set below depend on the request.
        CropSettings cropImageOptions = new CropSettings(null, null, 0.0F, 0.0F, 0.0F, null, null, false, false, false, false, false, false, 0,
                0.0F, false, 0, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0, 0, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, 0.0F, 0,
                null, -1, -1, 63);

        cropImageOptions.compressFormat = cropRequest.compressFormat;
        // Quality is scaled by 100 and truncated. For example, 0.856 gives 85.
        cropImageOptions.compressQuality = (int) (cropRequest.options.getQuality() * 100);
        cropImageOptions.outputUri = uri;

        Pair aspect = cropRequest.options.getAspect();


        // With an aspect pair, both ratios are truncated to int and the ratio is locked with zero
        // padding. Without one, these fields keep their defaults.
        if (aspect != null) {
            int ratioX = ((Number) aspect.getFirst()).intValue();
            int ratioY = ((Number) aspect.getSecond()).intValue();

            cropImageOptions.aspectRatioX = ratioX;
            cropImageOptions.aspectRatioY = ratioY;
            cropImageOptions.fixAspectRatio = true;
            cropImageOptions.paddingRatio = 0.0F;

        }
        // Only RECTANGLE and OVAL are mapped. Any other shape throws UnmatchedBranchException.
        switch (cropRequest.options.getShape()) {
            case RECTANGLE:
                cropImageOptions.cropShape = Shape.RECTANGLE;
                break;
            case OVAL:
                cropImageOptions.cropShape = Shape.OVAL;
                break;
            default:
                throw new UnmatchedBranchException(0);

        }

        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", Bundles.bundleOf(pair, new Pair<>("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions)));
        return intent;

    }

    /**
     * Reads the CropOutcome from the result intent, through IntentExtras on API 33 and up or
     * getParcelableExtra below that. A cancelled result or a missing outcome returns
     * PickingCancelled. Otherwise, a null output URI or a missing React context throws
     * IllegalArgumentException. A successful result is a single image entry in a PickingSuccess.
     */
    @Override
    public Object parseCropResult(Serializable serializable, int resultCode, Intent intent) {
        CropRequest cropRequest = (CropRequest) serializable;
        CropOutcome result = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            if (intent != null) {
                result = (CropOutcome) IntentExtras.readCropResult(intent);
            }

        } else if (intent != null) {
            result = (CropOutcome) intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        }

        if (resultCode == Activity.RESULT_CANCELED || result == null) {
            return PickingCancelled.INSTANCE;
        }
        Uri uri = result.uri;
        if (uri == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        HostModule module = (HostModule) this.target;
        Context context = module.getAppContext().reactContextHolder.getContext();

        if (context == null) {
            throw new IllegalArgumentException("React Application Context is null");
        }
        ContentResolver contentResolver = context.getContentResolver();

        // runBlocking does not return until the block finishes, so this step runs synchronously on
        // the thread that delivers the result.
        Blocking.runBlocking(new SuspendBlock(cropRequest, contentResolver, null, 10));

        MediaType mediaType = MediaType.IMAGE;
        List media = CollectionsKt.listOf(new Pair<>(mediaType, uri));
        return new PickingSuccess(media);
    }

    @Override
    public void submitResult(Serializable serializable, Object obj) {

        CropRequest cropRequest = (CropRequest) serializable;
        PickingResult result = (PickingResult) obj;

        Intrinsics.checkNotNullParameter(result, "result");
        // Hands the result and the request's options to the PickerModule held in target.
        PickerModule.deliverResult((PickerModule) this.target, result, cropRequest.options);
    }

    /**
     * Chooses the view to focus. That is target itself, after requesting focus, when it is in edit
     * mode or a text editor; otherwise the focused view in its root; otherwise the root's content
     * view. The KeyboardTask is posted only when the chosen view's window has focus. A null target
     * does nothing.
     */
    public void focusView() {
        View view = (View) this.target;
        if (view != null) {
            View focused;
            if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                view.requestFocus();
                focused = view;
            } else {
                focused = view.getRootView().findFocus();
            }
            if (focused == null) {
                focused = view.getRootView().findViewById(android.R.id.content);
            }
            if (focused != null && focused.hasWindowFocus()) {
                focused.post(new KeyboardTask(focused, 0));
            }
        }
    }

    /**
     * Frame and loop counts both come from the image held by the AnimationBackend target.
     */
    public int getFrameCount() {
        return ((AnimationBackend) this.target).image.getFrameCount();
    }

    public int getLoopCount() {return ((AnimationBackend) this.target).image.getLoopCount();}

    /**
     * Hybrid decryption: the AES key is unwrapped with the RSA private key, then passed as a
     * SecretKeyEntry to the SymmetricEncryptor target. That encryptor decrypts the item from the
     * same JSON, and its result is returned unchanged.
     */
    public Object decryptKey(String key, JSONObject json, KeyStore.PrivateKeyEntry privateKeyEntry, SecureStoreOptions secureStoreOptions, AuthPrompt authPrompt, Resumption continuation)
            throws CodedError, SuspensionException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
            JSONException {

        // "esk" holds the AES key, encrypted with the RSA key pair.
        byte[] encryptedKey = Base64.decode(json.getString("esk"), Base64.DEFAULT);
        // The transformation string matches the prefix getKeyAlias puts on every alias.
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        Intrinsics.checkNotNullExpressionValue(cipher, "getInstance(...)");
        Key privateKey = privateKeyEntry.getPrivateKey();
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] keyBytes = cipher.doFinal(encryptedKey);
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
        return ((SymmetricEncryptor) this.target).decryptItem(
            key,
            json,
            new KeyStore.SecretKeyEntry(secretKeySpec),
            secureStoreOptions,
            authPrompt,
            continuation
        );
    }

    /**
     * Asks the CookieHandler for the URL's headers and parses each Cookie or Cookie2 header
     * (matched case-insensitively) into WebCookies for the URL's host with path "/". It returns an
     * unmodifiable list. The shared empty list is returned instead when no such header has a
     * value, or when the handler throws IOException, which is logged as a warning.
     */
    @Override
    public List loadCookies(Url url) {

        List empty = CollectionsKt.emptyList();
        Intrinsics.checkNotNullParameter(url, "url");

        ArrayList cookies = null;
        // arrayList stays null until the first header value is met and marks that one was found.
        // In the error path it holds the URL built for the log message.
        Object arrayList = null;

        Map<String, List<String>> cookieHeaders;
        try {
            cookieHeaders = ((CookieHandler) this.target).get(url.toUri(), MapsKt.emptyMap());
        } catch (IOException e) {
            StringBuilder message = new StringBuilder("Loading cookies failed for ");
            UrlBuilder urlBuilder;
            try {

                urlBuilder = new UrlBuilder(1);
                urlBuilder.parse(url, "/...");
            } catch (IllegalArgumentException unused) {
                urlBuilder = null;
            }
            if (urlBuilder != null) {
                arrayList = urlBuilder.build();
            }

            Intrinsics.checkNotNull(arrayList);
            message.append(arrayList);
            PlatformLogger.log(Log.WARN, message.toString(), e);

            return empty;
        }
        Intrinsics.checkNotNullExpressionValue(cookieHeaders, "cookieHeaders");
        for (Map.Entry<String, List<String>> entry : cookieHeaders.entrySet()) {
            String key = entry.getKey();
            List<String> value = entry.getValue();
            if ("Cookie".equalsIgnoreCase(key) || "Cookie2".equalsIgnoreCase(key)) {
                Intrinsics.checkNotNullExpressionValue(value, "value");
                if (!value.isEmpty()) {
                    for (String cookieHeader : value) {
                        // Once any header value is seen, the result is the wrapped list, even if
                        // every pair was skipped.
                        if (arrayList == null) {
                            cookies = new ArrayList();
                            arrayList = cookies;
                        }
                        Intrinsics.checkNotNullExpressionValue(cookieHeader, "header");
                        ArrayList parsed = new ArrayList();
                        int length = cookieHeader.length();
                        int i = 0;
                        while (i < length) {
                            // Pairs end at ';' or ','. The name is the trimmed text before '='
                            // inside the pair. For example, a=1; b="x" yields cookies a=1 and b=x.
                            int pairEnd = TextScanner.delimiterOffset(cookieHeader, i, length, ";,");
                            int equalsSign = TextScanner.charOffset(cookieHeader, '=', i, pairEnd);
                            String cookieName = TextScanner.trimmedSubstring(i, equalsSign, cookieHeader);
                            // Names starting with '$' are skipped without creating a cookie.
                            if (StringsKt.startsWith(cookieName, "$", false)) {
                                i = pairEnd + 1;
                            } else {
                                // A pair without '=' gets an empty value.
                                String cookieValue = equalsSign < pairEnd ? TextScanner.trimmedSubstring(equalsSign + 1, pairEnd, cookieHeader) : "";
                                // Surrounding double quotes are stripped only when the value has
                                // at least two characters, so a lone quote stays.
                                if (cookieValue.length() >= 2 && StringsKt.startsWith(cookieValue, "\"", false) && StringsKt.endsWith(cookieValue, "\"", false)) {
                                    cookieValue = cookieValue.substring(1, cookieValue.length() - 1);
                                    Intrinsics.checkNotNullExpressionValue(cookieValue, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                                }
                                if (!Intrinsics.areEqual(StringsKt.trim(cookieName).toString(), cookieName)) {
                                    throw new IllegalArgumentException("name is not trimmed");
                                }
                                if (!Intrinsics.areEqual(StringsKt.trim(cookieValue).toString(), cookieValue)) {
                                    throw new IllegalArgumentException("value is not trimmed");
                                }
                                String domain = url.host;

                                Intrinsics.checkNotNullParameter(domain, "domain");

                                String canonicalHost = com.bumptech.glide.d_2.v(domain);

                                // A host that cannot be canonicalized throws instead of being
                                // skipped, which aborts the whole load.
                                if (canonicalHost == null) {
                                    throw new IllegalArgumentException("unexpected domain: ".concat(domain));
                                }

                                // Cookies read from the handler get the latest representable expiry.
                                parsed.add(new WebCookie(cookieName, cookieValue, 253402300799999L, canonicalHost, "/", false, false, false, false));
                                i = pairEnd + 1;
                            }
                        }
                        // cookies is non-null here because it and arrayList are set together on
                        // the first header value.
                        cookies.addAll(parsed);
                    }
                }
            }
        }
        return arrayList != null ? (List) Collections.unmodifiableList(cookies) : empty;
    }

    @Override
    public void onComplete(Object result)
    {
        ((PendingAction) target).run();
        return;
    }

    /**
     * Hides the soft keyboard for target's window token. A null target does nothing.
     */
    public void hideKeyboard() {
        View view = (View) this.target;
        if (view == null) {
            return;
        }
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public com.bumptech.glide.load.data.d_2 createAssetFetcher(AssetManager assetManager, String str) {
        return new com.bumptech.glide.load.data.i(assetManager, str, 0);
    }

    /**
     * A width alone derives the height from the aspect ratio, and a height alone derives the
     * width. When both are given, both are used as they are. For example, a 400x200 bitmap with
     * width 100 becomes 100x50, and with only height 50 it also becomes 100x50. Derived sides are
     * truncated. With neither set, both stay 0.
     */
    @Override
    public Bitmap transform(Bitmap bitmap){
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        int height = 0;
        int width = 0;
        double aspectRatio = (double) bitmap.getWidth() / bitmap.getHeight();

        if (((ResizeOptions) this.target).getWidth() != null) {
            width = ((ResizeOptions) this.target).getWidth();
            height = (int) (((ResizeOptions) this.target).getWidth() / aspectRatio);
        }

        if (((ResizeOptions) this.target).getHeight() != null) {
            height = ((ResizeOptions) this.target).getHeight();
            if (width == 0) {
                width = (int) (((ResizeOptions) this.target).getHeight() * aspectRatio);
            }
        }
        Bitmap crop = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Intrinsics.checkNotNullExpressionValue(crop, "createScaledBitmap(...)");
        return crop;

    }

    @Override
    public Object getValue() {
        // Delegates to the ValueProvider target and turns a null result into a
        // NullPointerException.
        Object value = ((ValueProvider) this.target).getValue();
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(t), although it never
        // returns.
        throw (T) thrown;
    }
}
