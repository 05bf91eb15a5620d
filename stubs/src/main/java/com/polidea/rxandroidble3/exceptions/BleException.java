// Stand-in for RxAndroidBle 3 (com.polidea.rxandroidble3), which no registry serves: a BLE error.
package com.polidea.rxandroidble3.exceptions;

public class BleException extends RuntimeException {
    public BleException(String message) {
        super(message);
    }
}
