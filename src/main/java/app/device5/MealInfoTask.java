package app.device5;

import com.evmero.protocol.model.datas.MealInfo;

/**
 * Delivers the three meal times read back for multiple adjusting, and whether it is on.
 */
public final class MealInfoTask implements Runnable {
    public final BloodGlucoseHandler owner;
    public final boolean open;
    public final MealInfo first;
    public final MealInfo second;
    public final MealInfo third;

    public MealInfoTask(BloodGlucoseHandler owner, boolean open, MealInfo first, MealInfo second, MealInfo third) {
        this.owner = owner;
        this.open = open;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        owner.listener.onBGMultipleAdjustingReadSuccess(open, first, second, third);
    }
}
