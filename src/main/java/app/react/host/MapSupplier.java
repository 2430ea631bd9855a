/*
 * Hands back the map given at construction from a(); any mode other than 0 casts it to
 * LinkedHashMap, which throws ClassCastException for a plain HashMap.
 */
package app.react.host;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapSupplier implements e4.a_2 {
    public final int mode;
    public final HashMap map;

    public MapSupplier(HashMap map, int mode) {
        this.mode = mode;
        this.map = map;
    }

    @Override
    public final Map a() {
        switch (this.mode) {
            case 0:
                return this.map;
            default:
                return (LinkedHashMap) this.map;
        }
    }
}
