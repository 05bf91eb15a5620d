/*
 * Starts a device scan through the controller's BLE client, using its scan callback and a 20_000
 * limit, and marks the controller as scanning first.
 */
package ble.upgrade;

public final class ScanRunnable implements Runnable {

    public final DfuController owner;

    public ScanRunnable(DfuController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // An aborted controller gets no scan and its scanning flag stays unchanged.
        if (owner.aborted) return;
        owner.scanning = true;
        owner.bleClient.scanDevice(owner.scanCallback, 20_000L);
    }
}
