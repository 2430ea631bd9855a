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
    public final Object invoke(Object proper) {
    // Cases 0 to 3 unbox to boolean, so a null or non-Boolean argument throws there. Cases 4 and
    // up only cast, so a null String reaches the handler.
    switch (this.index) {
            case 0:
                boolean b0 = (Boolean) proper;
                return GpsCameraActivity.onBooleanCallback0(this.activity, b0);
            case 1:
                boolean b1 = (Boolean) proper;
                return GpsCameraActivity.onBooleanCallback1(this.activity, b1);
            case 2:
                boolean b2 = (Boolean) proper;
                return GpsCameraActivity.onBooleanCallback2(this.activity, b2);
            case 3:
                boolean b3 = (Boolean) proper;
                return GpsCameraActivity.onBooleanCallback3(this.activity, b3);
            case 4:
                return GpsCameraActivity.onStringCallback0(this.activity, (String) proper);
            case 5:
                return GpsCameraActivity.onStringCallback1(this.activity, (String) proper);
            default:
                return GpsCameraActivity.onStringCallback2(this.activity, (String) proper);
        }
    }
}
