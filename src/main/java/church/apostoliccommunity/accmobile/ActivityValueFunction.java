/*
 * Adapts GpsCameraActivity's setting-change handlers to Kotlin's Function1, so one class can be
 * passed as the callback for each setting. Indices 0 to 3 take Boolean values and the rest take
 * String values, and the handler's return value is passed back to the caller.
 */
package church.apostoliccommunity.accmobile;

import kotlin.jvm.functions.Function1;

public final class ActivityValueFunction implements Function1 {
    public final int index;
    public final GpsCameraActivity activity;

    public ActivityValueFunction(int index, GpsCameraActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
    // The cast follows the index, so a String passed to indices 0 to 3, or a Boolean passed to 4
    // and above, throws ClassCastException; index 6 and any unknown index reach
    // onVolumeKeysChanged.
    switch (this.index) {
            case 0:
                return GpsCameraActivity.onIdentityChanged(this.activity, (Boolean) value);
            case 1:
                return GpsCameraActivity.onMapChanged(this.activity, (Boolean) value);
            case 2:
                return GpsCameraActivity.onMicChanged(this.activity, (Boolean) value);
            case 3:
                return GpsCameraActivity.onSoundChanged(this.activity, (Boolean) value);
            case 4:
                return GpsCameraActivity.onResolutionChanged(this.activity, (String) value);
            case 5:
                return GpsCameraActivity.onQualityChanged(this.activity, (String) value);
            default:
                return GpsCameraActivity.onVolumeKeysChanged(this.activity, (String) value);
        }
    }
}
