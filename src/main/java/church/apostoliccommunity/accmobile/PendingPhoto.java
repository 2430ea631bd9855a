/*
 * Holds a photo file, its GpsCameraActivity and an integer index in final fields, with no
 * behaviour of its own.
 */
package church.apostoliccommunity.accmobile;

import java.io.File;

public final class PendingPhoto {
    public final File file;
    public final GpsCameraActivity activity;
    public final int index;

    public PendingPhoto(File file, GpsCameraActivity activity, int index) {
        this.file = file;
        this.activity = activity;
        this.index = index;
    }
}
