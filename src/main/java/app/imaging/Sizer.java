/*
 * Declares one method that maps any object to an int.
 */
package app.imaging;

public interface Sizer {
    int measure(Object obj);
}
