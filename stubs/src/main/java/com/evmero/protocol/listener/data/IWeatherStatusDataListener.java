// Stand-in for the evmero watch SDK listener IWeatherStatusDataListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.WeatherStatusData;

public interface IWeatherStatusDataListener extends IListener {
    void onWeatherDataChange(WeatherStatusData data);
}
