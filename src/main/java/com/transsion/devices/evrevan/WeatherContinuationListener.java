/*
 * Bridges a weather status reply to a waiting coroutine. It turns the reported weather type into a
 * code, stores the code through setPendingCount, and resumes the continuation with the same code.
 */
package com.transsion.devices.evrevan;

import com.transsion.common.utils.ResumeSafelyKt;
import com.evmero.protocol.listener.data.IWeatherStatusDataListener;
import com.evmero.protocol.model.datas.WeatherStatusData;
import com.evmero.protocol.model.enums.EWeatherType;

public final class WeatherContinuationListener implements IWeatherStatusDataListener {

    public final kotlinx.coroutines.CancellableContinuation<Integer> continuation;

    public WeatherContinuationListener(kotlinx.coroutines.CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onWeatherDataChange(WeatherStatusData weatherStatusData) {
        // Type C gives 0, and every other type, null included, gives 1.
        final int code;
        if (weatherStatusData.getWeatherType() == EWeatherType.C) {
            code = 0;
        } else {
            code = 1;
        }

        EvreVanConnection.INSTANCE.setPendingCount(code);

        ResumeSafelyKt.resumeSafely(code, continuation);
    }
}
