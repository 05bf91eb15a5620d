// Stand-in for the evmero watch SDK data class WeatherStatusSetting.
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.EWeatherType;

public class WeatherStatusSetting {
    private int crc;
    private boolean isOpen;
    private EWeatherType eWeather;

    public WeatherStatusSetting(int crc, boolean isOpen, EWeatherType eWeather) {
        this.crc = crc;
        this.isOpen = isOpen;
        this.eWeather = eWeather;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public EWeatherType geteWeather() {
        return eWeather;
    }
}
