package app.dispatch3;

/**
 * Kind 0 stores the completer as the surface's termination completer. Any other kind stores it
 * as the close completer, in both cases under the surface lock.
 */
public final class DeferrableSurfaceCompleter implements r0.j {
    public final int kind;
    public final DeferrableSurfaceBase owner;

    public DeferrableSurfaceCompleter(DeferrableSurfaceBase surface, int kind) {
        this.kind = kind;
        this.owner = surface;
    }

    @Override // r0.j
    public final String D(r0.i completer) {
        switch (this.kind) {
            case 0:
                DeferrableSurfaceBase terminatingSurface = this.owner;
                synchronized (terminatingSurface.lock) {
                    terminatingSurface.terminationCompleter = completer;
                }
                // The returned string labels the future.
                return "DeferrableSurface-termination(" + terminatingSurface + ")";
            default:
                DeferrableSurfaceBase closingSurface = this.owner;
                synchronized (closingSurface.lock) {
                    closingSurface.closeCompleter = completer;
                }
                return "DeferrableSurface-close(" + closingSurface + ")";
        }
    }
}
