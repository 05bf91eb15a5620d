// Stand-in for RxAndroidBle 3 (com.polidea.rxandroidble3), which no registry serves: a second connect to a connected device.
package com.polidea.rxandroidble3.exceptions;

public class BleAlreadyConnectedException extends BleException {
    public BleAlreadyConnectedException(String macAddress) {
        super("Already connected to device with MAC address " + macAddress);
    }
}
