/*
 * Acts as one class for many unrelated callback interfaces. The kind fixed at construction chooses
 * the branch in the methods that serve more than one role, and the other methods ignore it. No
 * state is held beyond kind, so any instance can be called from any thread with the same result
 * for the same input. The methods cover installer lookup, inset margins, component factories, a
 * messaging response parser and a hardware bitmap probe for one Android release.
 */
package app.firebase

import H.U_2

import O0.s_2
import O0.y0_2

import android.content.Context
import android.graphics.Bitmap
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.facebook.react.modules.debug.DevSettingsModule
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar


import u.N_2

import java.io.IOException
import java.io.Serializable
import java.util.concurrent.ScheduledExecutorService

// One class backing several callbacks; [kind] picks the behaviour where it differs.
class FirebaseDispatcher(@JvmField val kind: Int) : k7.d_2, R6.e_2, i2.g_2, s_2, q.a_2, i6.a_2, g8.f_2, t2.f_2, N_2 {

    /**
     * The second argument is thrown away, so only kind affects behaviour.
     */
    constructor(kind: Int, unused: Any?) : this(kind)

    /**
     * Both arguments are dropped, and kind is always 23.
     */
    constructor(module: DevSettingsModule?, name: String?) : this(23)

    override fun a(result: TotalCaptureResult?): Boolean {
        return U_2.j(result, false)
    }

    override fun b(context: Context): String {
        @Suppress("DEPRECATION")
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        // When no installer is recorded the result is an empty string, and
        // FirebaseCommonRegistrar.a is never called with null.
        if (installerPackageName == null) {
            return ""
        }
        return FirebaseCommonRegistrar.a(installerPackageName)
    }

    /**
     * Replaces all four margins of the view with the values read through f(647). setMargins takes
     * them in left, top, right, bottom order. The insets are returned as they came in.
     */
    override fun c(view: View, insets: y0_2): y0_2 {
        val margins = insets.a.f(647)

        // Throws ClassCastException if the view's layout params are not MarginLayoutParams.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(margins.a, margins.b, margins.c, margins.d)
        // The params are assigned again so that the view requests a new layout with the changed
        // margins.
        view.layoutParams = layoutParams

        return insets
    }

    /**
     * Only checks the type. The result is true for any o2.a_2 or null, and any other type throws.
     */
    override fun apply_3(passInput: Any?): Boolean {
        passInput as o2.a_2
        return true
    }

    override fun m(event: Serializable, content: Any?) {}

    /**
     * With kind 11 this returns a0.g_2.b, with 26 it returns true and with 27 it returns null.
     * Every other kind treats the input as a List and reports whether it holds true, so [false,
     * true] gives true and an empty list gives false.
     */
    override fun apply_2(passInput: Any?): Any? {
        return when (kind) {
            11 -> {
                passInput as Void?
                a0.g_2.b
            }
            26 -> {
                passInput as Void?
                true
            }
            27 -> {
                passInput as TotalCaptureResult?
                null
            }
            else -> (passInput as List<*>).contains(true)
        }
    }

    /**
     * Kinds 2 to 4 return one of the three executor fields of ExecutorsRegistrar, and kinds 6 to 8
     * and 19 hand the container to registrar factories.
     */
    override fun g(container: V2.c_2?): Any? {
        return when (kind) {
            2 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService?
            3 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService?
            4 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService?
            5 -> {
                // Reading the field loads the registrar class first.
                ExecutorsRegistrar.a
                S6.j.INSTANCE
            }
            6 -> TransportRegistrar.c(container)
            7 -> TransportRegistrar.b(container)
            8 -> TransportRegistrar.a(container)
            19 -> FirebaseInstallationsRegistrar.a(container)
            else -> {
                // Every kind not listed above lands here, and the container must be non-null or
                // this throws NullPointerException.
                var submissions = container!!.f(R6.r_2.a(k7.a_2::class.java))

                // The field is read once without the lock and again under the class lock, so a
                // thread that waited on the lock reuses the instance stored by the first one
                // instead of building a second.
                val sharedInstance = k7.c_2.y ?: synchronized(k7.c_2::class.java) {
                    k7.c_2.y ?: k7.c_2(0).also {
                        k7.c_2.y = it
                    }
                }

                k7.b_2(submissions, sharedInstance)
            }
        }
    }

    @Throws(IOException::class)
    override fun n(h: i6.h_2?): Any {
        when (kind) {
            14 -> return 403
            15 -> return -1
        }

        val response = h!!.f(IOException::class.java) as Bundle?

        if (response == null) {
            // A missing Bundle is reported the same way as an empty one.
            throw IOException("SERVICE_NOT_AVAILABLE")
        } else {
            val registrationId = response.getString("registration_id")

            if (registrationId == null) {
                var responseString = response.getString("unregistered")
                if (responseString == null) {
                    responseString = response.getString("error")
                    // An error of RST becomes INSTANCE_ID_RESET, and any other error text becomes
                    // the message as it is, so error "X" throws IOException("X").
                    if ("RST" == responseString) {
                        throw IOException("INSTANCE_ID_RESET")
                    } else if (responseString != null) {
                        throw IOException(responseString)
                    } else {
                        // A Bundle with none of the three keys is logged with a stack trace and
                        // then treated like no response at all.
                        Log.w("FirebaseMessaging", "Unexpected response: $response", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                } else {
                    // An unregistered value is returned as the result, just as a registration id
                    // would be.
                    return responseString
                }
            } else {
                return registrationId
            }
        }
    }

    override fun get(): Any {
        // The probe runs only on API 34. A 1x1 ALPHA_8 bitmap that cannot be copied to HARDWARE
        // (the copy is null) means the workaround is needed. Every other version returns false
        // without allocating.
        return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val probe = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)

            @Suppress("DEPRECATION") val copy = probe.copy(Bitmap.Config.HARDWARE, false)
            // The probe is recycled as soon as the copy has been attempted, because only the
            // copy's result is needed.
            probe.recycle()
            var needsWorkaround = copy == null

            if (Log.isLoggable("GainmapWorkaroundCalc", Log.VERBOSE)) {
                Log.v(
                    "GainmapWorkaroundCalc",
                    "calculateNeedsGainmapDecodeWorkaround=$needsWorkaround"
                )
            }

            // The copy is only used to test for null, so it is recycled before the result is
            // returned.
            copy?.recycle()

            needsWorkaround
        } else {
            false
        }
    }
}
