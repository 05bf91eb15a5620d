// Stand-in for the Transsion hub SDK's bluetooth device API (com.transsion.hubsdk.api.bluetooth).
package com.transsion.hubsdk.api.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * Bond requests for a remote device, handed on to the platform's BluetoothDevice calls.
 */
public class TranBluetoothDeviceManager {

    public boolean createBond(BluetoothDevice device, int transport) {
        return device.createBond(transport);
    }

    public boolean removeBond(BluetoothDevice device) {
        return device.removeBond();
    }

    public boolean cancelBondProcess(BluetoothDevice device) {
        return device.cancelBondProcess();
    }
}
