/*
 * Declares conversion, lookup, acceptance and priority for keyed x2.b_2 references.
 */
package app.imaging;

import com.google.firebase.messaging.G_2;

public interface Converter {
    boolean accepts(G_2 condition);

    x2.b_2 convert(Object key, x2.b_2 value);

    x2.b_2 get(Object key);

    int getPriority(t2.f_2 filter);
}
