/*
 * Pairs a ListenerRegistration with the UnregisterMethod that goes with it, and keeps a callback
 * Runnable alongside them.
 */
package app.api;

public final class RegisterRequest {
    public final ListenerRegistration registerMethod;
    public final UnregisterMethod unregisterMethod;

    // Always the shared no-op runnable
    public final Runnable callback;

    public RegisterRequest(ListenerRegistration registerMethod, UnregisterMethod unregisterMethod) {
        NoOpRunnable noOpRunnable = NoOpRunnable.INSTANCE;

        this.registerMethod = registerMethod;
        this.unregisterMethod = unregisterMethod;
        callback = noOpRunnable;
    }
}
