/*
 * A ListenerRegistration that also keeps the RegistrationBuilder it was built from; the holder and
 * flags go to the superclass.
 */
package app.api;

public final class FeatureRegistration<A, L> extends ListenerRegistration<A, L> {
    public final RegistrationBuilder registration;

    public FeatureRegistration(RegistrationBuilder registration, ListenerHolder listenerHolder, int flags) {
        super(listenerHolder, flags);
        this.registration = registration;
    }
}
