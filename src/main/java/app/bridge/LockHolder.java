/*
 * Exposes one shared Identifier that wraps a fresh Object, created once when the interface
 * initializes.
 */
package app.bridge;

import identity.Identifier;

public interface LockHolder
{
    Identifier lock = createLock();

    static Identifier createLock()
    {
        Object lockObject = new Object();
        return new Identifier(lockObject);
    }
}
