/*
 * Callback for background work. DialImageTask reports its output path through onResult and
 * failures through onError, and CallbackRunner calls onComplete.
 */
package app.utils;

public interface ResultCallback {
    void onComplete();

    void onError(Exception e);

    void onResult(String str);
}
