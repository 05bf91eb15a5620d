package callbacks;

/**
 * A named callback that a deferred task hands on: dispatch runs it when one is registered.
 */
public final class CallbackDispatcher {
    public final String name;
    public Runnable callback;

    public CallbackDispatcher(String name, Runnable callback) {
        this.name = name;
        this.callback = callback;
    }

    public void dispatch() {
        if (callback != null) {
            callback.run();
        }
    }
}
