/*
 * Responds to a forwarded image being closed, in one of two ways chosen by kind: kind 0 closes the
 * wrapped image proxy, and kind 1 releases one open reference on a shared image source.
 */
package app.bridge;


public final class Closer
implements ImageCloseListener {
    public final int kind;
    public final Object target;
    public Closer(SharedImageSource image) {
        this.kind = 1;
        this.target = image;
    }

    public Closer(ImageWrapper image, ImageWrapper imageProxy) {
        kind = 0;
        this.target = imageProxy;
    }

    @Override
    public final void onImageClosed(ForwardedImage closedImage) throws Exception {
        switch (this.kind) {
            case 0: {
                AutoCloseable imageProxy = (ImageWrapper) this.target;
                if (imageProxy != null) {
                    imageProxy.close();
                    return;
                }
                return;
            }
        }
        // The count is decremented under the source lock, and the source closes only if it is
        // already marked closing and this was its last open image. For example, with two images
        // open it closes on the second callback. The listener is read inside the lock but called
        // only after the lock is released.
        final var source = (SharedImageSource) this.target;
        ImageCloseListener listener;
        synchronized (source.lock) {
            int remaining = --source.openCount;
            if (source.closing && remaining == 0) {
                source.close();
            }
            listener = source.closeListener;
        }
        if (listener != null) {
            listener.onImageClosed(closedImage);
        }
    }
}
