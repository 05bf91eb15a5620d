/*
 * Carries one progress step of the HRV read from HrvOriginReader to its listener as a Runnable.
 */
package app.device5;

import com.evmero.protocol.model.datas.HRVOriginData;

/**
 * Reports which packet of which day the HRV read has reached.
 */
public final class HrvDataRunnable implements Runnable {
    public final HrvOriginReader owner;
    public final int day;
    public final HRVOriginData data;
    public final int allPackage;
    public final int currentPackage;

    public HrvDataRunnable(HrvOriginReader owner, int day, HRVOriginData data, int allPackage, int currentPackage) {
        this.owner = owner;
        this.day = day;
        this.data = data;
        this.allPackage = allPackage;
        this.currentPackage = currentPackage;
    }

    /**
     * owner.hrvListener and data.getDate() are read when run executes, not when the task is built;
     * the counts pass through unchanged.
     */
    @Override
    public final void run() {
        owner.hrvListener.onReadOriginProgressDetail(day, data.getDate(), allPackage, currentPackage);
    }
}
