// Stand-in for RxAndroidBle 3 (com.polidea.rxandroidble3), which no registry serves: a characteristic the device doesn't have.
package com.polidea.rxandroidble3.exceptions;

import java.util.UUID;

public class BleCharacteristicNotFoundException extends BleException {
    public BleCharacteristicNotFoundException(UUID uuid) {
        super("Characteristic not found with UUID " + uuid);
    }
}
