/*
 * Forwards each connection-state change reported through StateListener into a BehaviorRelay, so
 * relay subscribers see the latest state and every later one.
 */
package app.dfu;

import com.jakewharton.rxrelay3.BehaviorRelay;
import com.polidea.rxandroidble3.RxBleConnection;

import connection.StateListener;

public final class ConnectionStateConsumer implements StateListener {
    public final BehaviorRelay relay;

    public ConnectionStateConsumer(BehaviorRelay relay) {
        this.relay = relay;
    }

    @Override
    public void onStateChanged(RxBleConnection.RxBleConnectionState rxBleConnectionState) {
        relay.accept(rxBleConnectionState);
    }
}
