/*
 * A mutable holder for a listener holder, its register and unregister calls, and flags.
 */
package app.api;

public final class RegistrationBuilder<A, L> {
    public ListenerHolder listenerHolder;
    public RemoteCall registerMethod;
    public RemoteCall unregisterMethod;
    public int flags;
}
