/*
 * Supplies a value on demand for Kotlin code that expects a Function0, choosing one of twelve
 * static GpsCameraActivity supplier methods by the index given at construction. Nothing is stored
 * between calls, so each invoke calls the chosen method again and returns whatever it yields at
 * that moment.
 */
package church.apostoliccommunity.accmobile;

import kotlin.jvm.functions.Function0;

public final class ActivitySupplier implements Function0<Object> {
    public final int index;
    public final GpsCameraActivity activity;

    public ActivitySupplier(int index, GpsCameraActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 10 map directly to supplierValue0 through supplierValue10; any other index,
        // for example 11, 12 or -1, reaches supplierValue11.
        switch (this.index) {
            case 0:
                return GpsCameraActivity.supplierValue0(this.activity);
            case 1:
                return GpsCameraActivity.supplierValue1(this.activity);
            case 2:
                return GpsCameraActivity.supplierValue2(this.activity);
            case 3:
                return GpsCameraActivity.supplierValue3(this.activity);
            case 4:
                return GpsCameraActivity.supplierValue4(this.activity);
            case 5:
                return GpsCameraActivity.supplierValue5(this.activity);
            case 6:
                return GpsCameraActivity.supplierValue6(this.activity);
            case 7:
                return GpsCameraActivity.supplierValue7(this.activity);
            case 8:
                return GpsCameraActivity.supplierValue8(this.activity);
            case 9:
                return GpsCameraActivity.supplierValue9(this.activity);
            case 10:
                return GpsCameraActivity.supplierValue10(this.activity);
            default:
                return GpsCameraActivity.supplierValue11(this.activity);
        }
    }
}
