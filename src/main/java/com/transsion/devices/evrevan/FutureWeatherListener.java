/*
 * Only logs each weather status report it receives; the data is not stored or acted on.
 */
package com.transsion.devices.evrevan;

import com.transsion.common.utils.LogUtil;
import com.evmero.protocol.listener.data.IWeatherStatusDataListener;
import com.evmero.protocol.model.datas.WeatherStatusData;

public final class FutureWeatherListener implements IWeatherStatusDataListener {
    @Override
    public void onWeatherDataChange(WeatherStatusData data) {
        LogUtil.debug("sendFutureWeather result " + data);
    }
}
