/*
 * Restarts a firmware transfer by zeroing its sent count and marking it restarted, then asks the
 * shared command queue to send its next command.
 */
package ble.upgrade;

import command.CommandQueue;

public final class DfuRestartTask implements Runnable {

    public final DfuTransfer owner;

    public DfuRestartTask(DfuTransfer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.sentCount = 0;
        owner.restarted = true;
        CommandQueue.Holder.INSTANCE.sendNext();
    }
}
