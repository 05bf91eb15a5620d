/*
 * Weather status listener that discards every report. FutureWeatherListener logs them, and
 * WeatherContinuationListener resumes a waiting coroutine.
 */
package com.transsion.devices.evrevan;

import com.evmero.protocol.listener.data.IWeatherStatusDataListener;
import com.evmero.protocol.model.datas.WeatherStatusData;

/**
 * 天气数据响应处理类
 */
public final class NoopWeatherListener implements IWeatherStatusDataListener {

    @Override
    public void onWeatherDataChange(WeatherStatusData data) {
        // ignore
    }
}
