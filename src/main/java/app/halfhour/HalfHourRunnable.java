package app.halfhour;

import app.device5.OriginDataReader2;
import com.evmero.protocol.model.datas.OriginHalfHourData;

import java.util.List;

/**
 * Hands one day's half-hour rates, sport and blood pressure slots and its step total to the
 * origin-data listener.
 */
public final class HalfHourRunnable implements Runnable {
    public final OriginDataReader2 owner;
    public final List rates;
    public final List sports;
    public final List bloodPressures;
    public final int allStep;

    public HalfHourRunnable(OriginDataReader2 owner, List rates, List sports, List bloodPressures, int allStep) {
        this.owner = owner;
        this.rates = rates;
        this.sports = sports;
        this.bloodPressures = bloodPressures;
        this.allStep = allStep;
    }

    @Override
    public final void run() {
        owner.originDataListener.onOriginHalfHourDataChange(new OriginHalfHourData(rates, sports, bloodPressures, allStep));
    }
}
