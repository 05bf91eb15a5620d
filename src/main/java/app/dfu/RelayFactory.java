/*
 * Shared factory, one instance through InstanceHolder, that creates a fresh BehaviorRelay of
 * connection states seeded with DISCONNECTED, so a new subscriber gets a state before any
 * connection event.
 */
package app.dfu;

import com.jakewharton.rxrelay3.BehaviorRelay;
import com.polidea.rxandroidble3.RxBleConnection;

import factory.InstanceFactory;

public final class RelayFactory implements InstanceFactory {
    public static final class InstanceHolder {
        public static final RelayFactory instance = new RelayFactory();
    }

    @Override
    public Object get() {
        RxBleConnection.RxBleConnectionState state = RxBleConnection.RxBleConnectionState.DISCONNECTED;
        BehaviorRelay relay = new BehaviorRelay<>();
        if (state == null) {
            throw new NullPointerException("defaultValue == null");
        }
        // The seed is stored while the relay is not yet handed to anyone.
        relay.value.lazySet(state);
        return relay;
    }
}
