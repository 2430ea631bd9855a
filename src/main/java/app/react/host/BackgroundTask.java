/*
 * Wraps one of several deferred jobs as a Callable: kind picks the job, and the untyped first and
 * second fields are cast to that job's operands. Kind 0 reloads a React host, waiting for a
 * pending destroy first. Kind 1 reverse-geocodes a location. Kind 2 hands a messaging intent to
 * the app's own messaging service and returns a status code. Any other kind evicts a key from a
 * two-level cache. A kind paired with operands of the wrong types fails only inside call(), with
 * ClassCastException.
 */
package app.react.host;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import church.apostoliccommunity.accmobile.GpsPhotoAddress;

import com.facebook.react.runtime.ReactHostImpl;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundTask implements Callable {
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * The argument order is first, kind, second, unlike the field order, so callers must pass kind
     * in the middle.
     */
    public BackgroundTask(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    // java.util.concurrent.Callable
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                ReactHostImpl reactHostImpl = (ReactHostImpl) this.first;
                String reason = (String) this.second;
                // Field y holds a pending destroy task, if any; when present, the reload is handed
                // on through a HostReasonContinuation carrying the reason instead of being started
                // at once.
                H4.g_2 destroyTask = reactHostImpl.y;
                Executor executor = reactHostImpl.d;
                H4.g_2 reloadTask = null;
                if (destroyTask != null) {
                    reactHostImpl.n.a("reload()", "Waiting for destroy to finish, before reloading React Native.");
                    reloadTask = destroyTask.b(new HostReasonContinuation(reactHostImpl, reason, 3), executor);
                    // Falls back to a direct start when chaining gives no task, so reloadTask is
                    // non-null at the return below.
                    if (reloadTask == null) {
                        reloadTask = reactHostImpl.g(reason);
                    }
                } else {
                    reloadTask = reactHostImpl.g(reason);
                }
                // Returns a task, not a finished reload; the last continuation is given the host's
                // executor d.
                return reloadTask.b(new TaskContinuation(1), H4.b_2.b).b(new HostContinuation(reactHostImpl, 2), executor);
            case 1:
                // An IOException from the geocoder is not caught here and leaves call() as
                // declared.
                return GpsPhotoAddress.reverseGeocode((Geocoder) this.first, (Location) this.second);
            case 2:
                Context context = (Context) this.first;
                Intent intent = (Intent) this.second;
                com.google.firebase.messaging.v_2 serviceStarter = com.google.firebase.messaging.v_2.C();
                serviceStarter.getClass();
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Starting service");
                }
                ((ArrayDeque) serviceStarter.Z).offer(intent);
                Intent serviceIntent = new Intent("com.google.firebase.MESSAGING_EVENT");
                serviceIntent.setPackage(context.getPackageName());
                String targetClassName = null;
                // Resolve the messaging service class once and cache it
                synchronized (serviceStarter) {
                    String cachedName = (String) serviceStarter.y;
                    if (cachedName != null) {
                        targetClassName = cachedName;
                    } else {
                        ServiceInfo serviceInfo;
                        String serviceName;
                        ResolveInfo resolveInfo = context.getPackageManager().resolveService(serviceIntent, 0);
                        if (resolveInfo == null || (serviceInfo = resolveInfo.serviceInfo) == null) {
                            Log.e("FirebaseMessaging", "Failed to resolve target intent service, skipping classname enforcement");
                        } else if (context.getPackageName().equals(serviceInfo.packageName) && (serviceName = serviceInfo.name) != null) {
                            // A leading dot marks a name relative to the package, e.g.
                            // ".MsgService" in package "com.example" becomes
                            // "com.example.MsgService".
                            if (serviceName.startsWith(".")) {
                                serviceStarter.y = context.getPackageName() + serviceInfo.name;
                            } else {
                                serviceStarter.y = serviceInfo.name;
                            }
                            targetClassName = (String) serviceStarter.y;
                        } else {
                            Log.e("FirebaseMessaging", "Error resolving target intent service, skipping classname enforcement. Resolved service was: " + serviceInfo.packageName + "/" + serviceInfo.name);
                        }
                    }
                }
                // Without a resolved name, the intent is limited only by package, not by class.
                if (targetClassName != null) {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        Log.d("FirebaseMessaging", "Restricting intent to a specific service: ".concat(targetClassName));
                    }
                    serviceIntent.setClassName(context.getPackageName(), targetClassName);
                }
                try {
                    ComponentName componentName;
                    // The else branch starts the service plainly and logs that the wake lock
                    // permission is missing.
                    if (serviceStarter.N(context)) {
                        componentName = com.google.firebase.messaging.E_2.c(context, serviceIntent);
                    } else {
                        componentName = context.startService(serviceIntent);
                        Log.d("FirebaseMessaging", "Missing wake lock permission, service start may be delayed");
                    }
                    // Status codes: -1 means a component was started, 404 means none was found,
                    // 401 a SecurityException and 402 an IllegalStateException.
                    if (componentName != null) {
                        return -1;
                    }
                    Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.");
                    return 404;
                } catch (SecurityException e) {
                    Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e);
                    return 401;
                } catch (IllegalStateException e) {
                    Log.e("FirebaseMessaging", "Failed to start service while in background: " + e);
                    return 402;
                }
            default:
                // Any kind other than 0, 1 or 2 lands here and evicts key from both cache levels.
                m3.b_2 bufferedCache = (m3.b_2) this.first;
                o2.a_2 key = (o2.a_2) this.second;
                // Throws at once on a null key, before anything is removed.
                Intrinsics.checkNotNullParameter(key, "$key");
                bufferedCache.g.removeAndClose(key);
                p2.g_2 storageCache = (p2.g_2) bufferedCache.a;
                // Holding the storage cache's lock l keeps the removals for each id from both
                // collections together with respect to other code locking l.
                synchronized (storageCache.l) {
                    try {
                        Iterator it = J6.c_2.n(key).iterator();
                        while (it.hasNext()) {
                            String resourceId = (String) it.next();
                            storageCache.g.remove(resourceId);
                            storageCache.d.remove(resourceId);
                        }
                    } catch (IOException e) {
                        e.getMessage();
                        storageCache.i.getClass();
                    }
                }
                // This kind has no result, so call() yields null.
                return null;
        }
    }
}
