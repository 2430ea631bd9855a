/*
 * Per-image metadata: buffer, row stride, timestamp and a settable crop rectangle.
 */
package app.bridge;

import app.dispatch3.MetadataBundle;
import app.geometry.RectSpec;

public interface ImageInfoSource {
    MetadataBundle getBuffer();
    int getRowStride();
    long getTimestamp();
    void setCropRect(RectSpec rect);
}
