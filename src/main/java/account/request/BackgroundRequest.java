package account.request;

import android.content.Context;

import api.AccountApiCallback;

/**
 * Starts a {@link DispatchRunnable2} for a request on a new thread.
 */
public final class BackgroundRequest {

    /** Runs a {@link DispatchRunnable2} of kind 0 for the host and callback on a new thread. */
    public static void startAsync(final Context host, final AccountApiCallback req) {
        // Each call starts its own thread with no pooling, and nothing joins it or keeps a
        // reference.
        new Thread(new DispatchRunnable2(host, 0, req)).start();
    }

}
