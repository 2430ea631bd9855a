/*
 * Routes a dialog button press by a fixed index: indices 0 to 2 forward to GpsCameraActivity's
 * static dialog handlers, and any other index treats the target as an e0_2 callback. The target is
 * typed Object, so its actual type must match the index or the cast throws ClassCastException.
 */
package church.apostoliccommunity.accmobile;

import Da.e0_2;

import android.content.DialogInterface;


public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final Object target;

    public ActivityDialogClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override 
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.index) {
            case 0: {
                GpsCameraActivity.onDialogChoice0(((GpsCameraActivity)this.target), dialog, which);
                return;
            }
            case 1: {
                GpsCameraActivity.onDialogChoice1(((GpsCameraActivity)this.target), dialog, which);
                return;
            }
            case 2: {
                GpsCameraActivity.onDialogChoice2(((GpsCameraActivity)this.target), dialog, which);
                return;
            }
            default: {
                e0_2 callback = (e0_2)this.target;
                // Button position 0 picks CAMERA; every other value of which, including negative
                // dialog button constants, picks GALLERY.
                callback.invoke((which == 0 ? k2.k_2.CAMERA : k2.k_2.GALLERY));
            }
        }
    }
}
