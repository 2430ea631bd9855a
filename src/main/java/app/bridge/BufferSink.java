/*
 * Receives timestamped output images for rendering, and can be cleared.
 */
package app.bridge;

import app.media.OutputImage;

public interface BufferSink {
    void clear();

    void render(long timestamp, OutputImage image);
}
