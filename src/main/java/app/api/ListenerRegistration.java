/*
 * Base for listener registrations, keeping the listener holder. The flags argument is not stored,
 * features stays null and enabled is true for every instance.
 */
package app.api;

import com.google.android.gms.common.Feature;

public abstract class ListenerRegistration<A, L> {
    public final ListenerHolder listenerHolder;
    public final Feature[] features;
    public final boolean enabled;

    public ListenerRegistration(ListenerHolder listenerHolder, int flags) {
        this.listenerHolder = listenerHolder;
        features = null;
        enabled = true;
    }
}
