package app.dispatch3;

/**
 * Kind 0 stores the completer as the surface's termination completer d. Any other kind stores it
 * as the close completer f, in both cases under the surface lock a.
 */
public final class DeferrableSurfaceCompleter implements r0.j {
    public final int kind;
    public final d0_2 owner;

    public DeferrableSurfaceCompleter(d0_2 surface, int kind) {
        this.kind = kind;
        this.owner = surface;
    }

    @Override // r0.j
    public final String D(r0.i completer) {
        switch (this.kind) {
            case 0:
                d0_2 terminatingSurface = this.owner;
                synchronized (terminatingSurface.a) {
                    terminatingSurface.d = completer;
                }
                // The returned string labels the future.
                return "DeferrableSurface-termination(" + terminatingSurface + ")";
            default:
                d0_2 closingSurface = this.owner;
                synchronized (closingSurface.a) {
                    closingSurface.f = completer;
                }
                return "DeferrableSurface-close(" + closingSurface + ")";
        }
    }
}
