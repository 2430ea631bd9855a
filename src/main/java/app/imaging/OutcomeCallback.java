/*
 * Declares three callbacks, one each for cancellation, failure and success.
 */
package app.imaging;

public interface OutcomeCallback {
    void onCancel(Object obj);

    void onFailure(Object obj);

    void onSuccess(Object obj);
}
