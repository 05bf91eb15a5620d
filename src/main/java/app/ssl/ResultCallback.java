package app.ssl;

/**
 * Data result callback.
 *
 */
public interface ResultCallback<T> {

    /**
     * Callback when the request succeeds.
     */
    void onSuccess(T data);

    /**
     * Callback when the request fails.
     */
    void onError(int errorCode, String errorMessage);
}
