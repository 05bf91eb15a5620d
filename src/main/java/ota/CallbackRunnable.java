/*
 * Posted runnable that tells the OtaManager's state listener an upgrade is required, reaching the
 * manager through the owning ConnectionCallback.
 */
package ota;

public final class CallbackRunnable implements Runnable {
    public final ConnectionCallback owner;

    public CallbackRunnable(ConnectionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.otaManager.stateListener.onUpgradeRequired();
    }
}
