// Stand-in for the evmero watch SDK data class WomenSetting.
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.ESex;
import com.evmero.protocol.model.enums.EWomenStatus;

public class WomenSetting {
    private EWomenStatus womenStatus;
    private int menesInterval;
    private int menseLength;
    private TimeData menesLasterday;
    private TimeData confinementDay;
    private TimeData babyBirthday;
    private ESex babySex;

    public EWomenStatus getWomenStatus() {
        return womenStatus;
    }

    public int getMenesInterval() {
        return menesInterval;
    }

    public int getMenseLength() {
        return menseLength;
    }

    public TimeData getMenesLasterday() {
        return menesLasterday;
    }

    public TimeData getConfinementDay() {
        return confinementDay;
    }

    public TimeData getBabyBirthday() {
        return babyBirthday;
    }

    public ESex getBabySex() {
        return babySex;
    }
}
