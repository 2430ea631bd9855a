/*
 * Hands an exception passed to b over to one of three AppUpdateModule static failure handlers with
 * the stored promise, chosen by the construction-time variant.
 */
package church.apostoliccommunity.accmobile;

import com.facebook.react.bridge.Promise;

import i6.d_2;

public final class AppUpdateFailureHandler implements d_2 {
    public final Promise promise;
    public final int variant;

    public AppUpdateFailureHandler(Promise promise, int variant) {
        this.variant = variant;
        this.promise = promise;
    }

    @Override // i6.d_2
    public final void b(Exception exception) {
        switch (this.variant) {
            case 0:
                AppUpdateModule.onUpdateInfoFailure(this.promise, exception);
                return;
            case 1:
                AppUpdateModule.checkForUpdate$lambda$0(this.promise, exception);
                return;
            // Every variant except 0 and 1 falls through here, so 2, higher values and negatives
            // all reach requestUpdateStartFailure.
            default:
                AppUpdateModule.requestUpdateStartFailure(this.promise, exception);
                return;
        }
    }
}
