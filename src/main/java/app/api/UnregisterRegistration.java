/*
 * An UnregisterMethod that keeps the RegistrationBuilder it came from and passes the listener key
 * up to the superclass.
 */
package app.api;

public final class UnregisterRegistration<A, L> extends UnregisterMethod<A, L> {
    public final RegistrationBuilder registration;

    public UnregisterRegistration(RegistrationBuilder registration, ListenerHolder.ListenerKey listener) {
        super(listener);
        this.registration = registration;
    }
}
