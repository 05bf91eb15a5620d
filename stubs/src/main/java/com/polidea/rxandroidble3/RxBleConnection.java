// Stand-in for RxAndroidBle 3 (com.polidea.rxandroidble3), which no registry serves: an open connection to a device.
package com.polidea.rxandroidble3;

import android.bluetooth.BluetoothGattCharacteristic;

import io.reactivex.rxjava3.core.Observable;

public interface RxBleConnection {
    Observable<Observable<byte[]>> setupNotification(BluetoothGattCharacteristic characteristic, NotificationSetupMode setupMode);

    enum RxBleConnectionState {
        CONNECTING, CONNECTED, DISCONNECTED, DISCONNECTING
    }
}
