/*
 * Injection factory that pulls a Bluetooth device, a Connector, a connection-state relay and a
 * ClientQueue from their providers and assembles a DrinkNotifyTask on each get() call.
 */
package app.dfu;

import android.bluetooth.BluetoothDevice;

import bluetooth.ClientQueue;

import com.jakewharton.rxrelay3.BehaviorRelay;
import com.polidea.rxandroidble3.RxBleConnection;

import connection.Connector;

import factory.InstanceFactory;

import provider.InstanceProvider;

public final class ConnectionComponentFactory implements InstanceFactory {
    public final InstanceProvider<BluetoothDevice> deviceProvider;
    public final InstanceProvider<Connector> connectionProvider;
    public final InstanceProvider<BehaviorRelay<RxBleConnection.RxBleConnectionState>> stateRelayProvider;
    public final InstanceProvider<ClientQueue> queueProvider;

    public ConnectionComponentFactory(InstanceProvider<BluetoothDevice> deviceProvider, InstanceProvider<Connector> connectionProvider, InstanceProvider<BehaviorRelay<RxBleConnection.RxBleConnectionState>> stateRelayProvider, InstanceProvider<ClientQueue> queueProvider) {
        this.deviceProvider = deviceProvider;
        this.connectionProvider = connectionProvider;
        this.stateRelayProvider = stateRelayProvider;
        this.queueProvider = queueProvider;
    }

    @Override
    public Object get() {
        BluetoothDevice device;
        Connector connection;
        BehaviorRelay<RxBleConnection.RxBleConnectionState> relay;
        ClientQueue queue;

        // Every provider is resolved again on each get(), so whether the returned instances are
        // shared is decided by the providers themselves.
        device = this.deviceProvider.get();
        connection = this.connectionProvider.get();
        relay = this.stateRelayProvider.get();
        queue = this.queueProvider.get();

        // Each call yields a new DrinkNotifyTask built from the device, the connector and the
        // queue.
        return new DrinkNotifyTask(device, connection, queue);
    }
}
