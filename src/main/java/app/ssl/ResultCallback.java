package app.ssl;

import java.io.Serializable;

/**
 * Data result callback.
 *
 */
public interface ResultCallback<T> {

    /**
     * Callback when the request succeeds.
     */
    void onSuccess(Serializable data);

    /**
     * Callback when the request fails.
     */
    void onError(int errorCode, String errorMessage);
}
