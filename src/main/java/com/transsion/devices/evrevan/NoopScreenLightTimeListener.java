/*
 * Screen-on time listener that discards every report, unlike ScreenLightTimeListener, which stores
 * the duration.
 */
package com.transsion.devices.evrevan;

import com.evmero.protocol.listener.data.IScreenLightTimeListener;
import com.evmero.protocol.model.datas.ScreenLightTimeData;

/**
 * 亮屏时间数据响应处理类
 */
public final class NoopScreenLightTimeListener implements IScreenLightTimeListener {

    @Override
    public void onScreenLightTimeDataChange(ScreenLightTimeData data) {
        // ignore
    }
}
