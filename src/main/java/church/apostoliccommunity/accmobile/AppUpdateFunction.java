/*
 * Wraps AppUpdateModule static callbacks in the Kotlin Function1 interface, so invoke casts its
 * argument according to the variant and returns that callback's result. Variants 0 and 1 expect an
 * AppUpdateInfo and call requestUpdateYour_state or checkForUpdateCbs. Any other variant expects
 * an Integer and calls onUpdateFlowResult.
 */
package church.apostoliccommunity.accmobile;

import com.facebook.react.bridge.Promise;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import kotlin.jvm.functions.Function1;

public final class AppUpdateFunction implements Function1 {
    public final Promise promise;
    public final AppUpdateModule module;
    public final int variant;

    public AppUpdateFunction(int variant, AppUpdateModule appUpdateModule, Promise promise) {
        this.variant = variant;
        this.promise = promise;
        this.module = appUpdateModule;
    }

    /**
     * Shorthand constructor that fixes variant 2, the Integer-result path.
     */
    public AppUpdateFunction(AppUpdateModule appUpdateModule, Promise promise) {
        this.variant = 2;
        this.module = appUpdateModule;
        this.promise = promise;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return AppUpdateModule.requestUpdateYour_state(this.promise, this.module, (AppUpdateInfo) obj);
            case 1:
                return AppUpdateModule.checkForUpdateCbs(this.promise, this.module, (AppUpdateInfo) obj);
            // The cast throws ClassCastException if obj is not an Integer.
            default:
                return AppUpdateModule.onUpdateFlowResult(this.module, this.promise, (Integer) obj);
        }
    }
}
