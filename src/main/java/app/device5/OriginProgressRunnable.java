/*
 * Carries one progress step of the five-minute read from OriginDataReader2 to its listener as a
 * Runnable.
 */
package app.device5;

import com.evmero.protocol.model.datas.OriginData;

/**
 * Reports which packet of which day the five-minute read has reached.
 */
public final class OriginProgressRunnable implements Runnable {
    public final OriginDataReader2 owner;
    public final int day;
    public final OriginData data;
    public final int allPackage;
    public final int currentPackage;

    public OriginProgressRunnable(OriginDataReader2 owner, int day, OriginData data, int allPackage, int currentPackage) {
        this.owner = owner;
        this.day = day;
        this.data = data;
        this.allPackage = allPackage;
        this.currentPackage = currentPackage;
    }

    /**
     * owner.originDataListener is looked up when run executes, so whichever listener is in place
     * then receives the day, data.getDate() and both packet counts.
     */
    @Override
    public final void run() {
        owner.originDataListener.onReadOriginProgressDetail(day, data.getDate(), allPackage, currentPackage);
    }
}
