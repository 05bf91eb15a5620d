/*
 * Runnable start-up step that logs, registers the local goal detector's sport-finish flow, then
 * initializes the oxygen bus channel, in that order.
 */
package com.transsion.healthlife.application;

import com.transsion.common.oxygenbus.OxygenBusChannel;
import com.transsion.common.step.LocalGoalDetector;
import com.transsion.common.utils.LogUtil;

public final class KolunChannelInitTask implements Runnable {

    @Override
    public final void run() {
        LogUtil.info("initKolunChannel()");

        LocalGoalDetector.INSTANCE.registerSportFinishFlow();

        OxygenBusChannel.INSTANCE.init();
    }
}
