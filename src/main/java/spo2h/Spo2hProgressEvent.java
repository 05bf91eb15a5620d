/*
 * A Runnable that carries one progress step of the blood-oxygen origin read. When run, on whatever
 * thread it is posted to, it passes the day, the data's date and the total and current packet
 * numbers to the owner's originDataListener. That listener must be set by then, or run throws.
 */
package spo2h;

import app.device5.Spo2hOriginReader;
import com.evmero.protocol.model.datas.Spo2hOriginData;

/**
 * Reports which packet of which day the blood-oxygen read has reached.
 */
public final class Spo2hProgressEvent implements Runnable {
    public final Spo2hOriginReader owner;
    public final int day;
    public final Spo2hOriginData data;
    public final int allPackage;
    public final int currentPackage;

    public Spo2hProgressEvent(Spo2hOriginReader owner, int day, Spo2hOriginData data, int allPackage, int currentPackage) {
        this.owner = owner;
        this.day = day;
        this.data = data;
        this.allPackage = allPackage;
        this.currentPackage = currentPackage;
    }

    @Override
    public final void run() {
        owner.originDataListener.onReadOriginProgressDetail(day, data.getDate(), allPackage, currentPackage);
    }
}
