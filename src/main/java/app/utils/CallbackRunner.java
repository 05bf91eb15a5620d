/*
 * A Runnable that calls onComplete on the stored callback each time it runs, for example when
 * posted to a Handler.
 */
package app.utils;

public final class CallbackRunner implements Runnable {

    public final ResultCallback callback;

    public CallbackRunner(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onComplete();
    }
}
