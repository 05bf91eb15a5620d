/*
 * Base for unregister methods; the listener key passed to the constructor is not kept.
 */
package app.api;

public abstract class UnregisterMethod<A, L> {
    public UnregisterMethod(ListenerHolder.ListenerKey<L> listener) {}
}
