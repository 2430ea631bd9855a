/*
 * A closeable image exposing its info, the Android image, its size, format and planes.
 */
package app.bridge;

import android.media.Image;

import app.delegate.TypedDelegate;

public interface ImageWrapper extends AutoCloseable {
    ImageInfoSource getImageInfo();
    Image getImage();
    int getWidth();
    int getHeight();
    int getFormat();
    TypedDelegate[] getPlanes();
}
