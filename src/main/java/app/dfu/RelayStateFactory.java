/*
 * Wraps the relay from the supplier in a ConnectionStateConsumer, linking StateListener callbacks
 * to that relay; whether consumers share one relay depends on how the supplier scopes it.
 */
package app.dfu;

import com.jakewharton.rxrelay3.BehaviorRelay;
import com.polidea.rxandroidble3.RxBleConnection;

import factory.InstanceFactory;

import provider.InstanceProvider;

public final class RelayStateFactory implements InstanceFactory {
    public final InstanceProvider<BehaviorRelay<RxBleConnection.RxBleConnectionState>> relaySupplier;

    public RelayStateFactory(InstanceProvider<BehaviorRelay<RxBleConnection.RxBleConnectionState>> relaySupplier) {
        this.relaySupplier = relaySupplier;
    }

    @Override
    public Object get() {
        return new ConnectionStateConsumer(relaySupplier.get());
    }
}
