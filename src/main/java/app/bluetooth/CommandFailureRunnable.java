/*
 * Runnable that, when run, reports a failure to the shared BleMessageQueue singleton.
 */
package app.bluetooth;

import message.BleMessageQueue;

public final class CommandFailureRunnable implements Runnable {

    @Override
    public void run() {
        BleMessageQueue blePool = BleMessageQueue.Holder.INSTANCE;
        blePool.handleFailure();
    }
}
