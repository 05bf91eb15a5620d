/*
 * Copies the current screen-on duration from each report into EvreVanConnection's default limit,
 * replacing the value the reset path sets to 5.
 */
package com.transsion.devices.evrevan;

import com.evmero.protocol.listener.data.IScreenLightTimeListener;
import com.evmero.protocol.model.datas.ScreenLightTimeData;

public final class ScreenLightTimeListener implements IScreenLightTimeListener {
    @Override
    public void onScreenLightTimeDataChange(ScreenLightTimeData screenLightTimeData) {
        EvreVanConnection.INSTANCE.setDefaultLimit(screenLightTimeData.getCurrentDuration());
    }
}
