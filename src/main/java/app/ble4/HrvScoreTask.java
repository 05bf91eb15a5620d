/*
 * Runnable that forwards one day's HRV score to the HRV listener of the HrvOriginReader it holds.
 * The date comes from the stored HRVOriginData. All fields are set once in the constructor and
 * read in run.
 */
package app.ble4;

import com.evmero.protocol.listener.data.IHRVOriginDataListener;
import com.evmero.protocol.model.datas.HRVOriginData;

import app.device5.HrvOriginReader;

public final class HrvScoreTask implements Runnable {
    public final Comparable data;
    public final int day;
    public final Object owner;
    public final int score;

    public HrvScoreTask(HrvOriginReader owner, int day, HRVOriginData data, int score) {
        this.owner = owner;
        this.day = day;
        this.data = data;
        this.score = score;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HrvOriginReader hrvOriginReader = (HrvOriginReader) this.owner;
        HRVOriginData originData = (HRVOriginData) this.data;
        IHRVOriginDataListener hrvListener = hrvOriginReader.hrvListener;
        // Passes the stored day, the record's date and the score to onDayHrvScore in that order.
        hrvListener.onDayHrvScore(this.day, originData.getDate(), this.score);
    }
}
