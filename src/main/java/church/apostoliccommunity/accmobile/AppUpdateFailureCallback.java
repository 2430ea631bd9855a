/*
 * Hands an exception passed to b over to one of two AppUpdateModule static lambdas, together with
 * the stored module and promise; the variant fixed at construction picks which one runs.
 */
package church.apostoliccommunity.accmobile;

import com.facebook.react.bridge.Promise;

import i6.d_2;

public final class AppUpdateFailureCallback implements d_2 {
    public final int variant;
    public final AppUpdateModule module;
    public final Promise promise;

    public AppUpdateFailureCallback(int variant, AppUpdateModule appUpdateModule, Promise promise) {
        this.variant = variant;
        this.module = appUpdateModule;
        this.promise = promise;
    }

    @Override // i6.d_2
    public final void b(Exception exception) {
        switch (this.variant) {
            case 0:
                AppUpdateModule.requestUpdateYour_state$lambda$0(this.module, this.promise, exception);
                return;
            // Any variant other than 0, not only 1, lands here and reaches the second lambda.
            default:
                AppUpdateModule.requestUpdateYour_state$lambda$1(this.module, this.promise, exception);
                return;
        }
    }
}
