/*
 * Forwards the A2DP profile proxy that Android's Bluetooth profile service delivers to the owning
 * BluetoothSppManager when the service connects. It clears that proxy with null when the service
 * disconnects, and events for any other profile id are ignored.
 */
package app.filetransfer;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import logging.LogConfig;

import renleto.renleto.renleto.obrevo_b.renleto.BluetoothSppManager;

public final class A2dpServiceListener implements BluetoothProfile.ServiceListener {

    public final BluetoothSppManager bridge;

    public A2dpServiceListener(BluetoothSppManager owner) {
        bridge = owner;
    }

    @Override
    public final void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
        if (bluetoothProfile != null) {
            // 2 == BluetoothProfile.A2DP
            if (i == 2) {

                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "onServiceConnected：mBluetoothA2dp绑定成功");
                }

                bridge.setClientProfileProxy((BluetoothA2dp) bluetoothProfile);

            }
        }
    }

    @Override
    public final void onServiceDisconnected(int i) {
        if (i == 2) {
            // Clearing the proxy here keeps the manager from holding a proxy for a profile service
            // that has gone away.
            bridge.setClientProfileProxy(null);
        }
    }

}
