// Stand-in for the evmero watch SDK listener ISportModelStateListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.SportModelStateData;

public interface ISportModelStateListener extends IListener {
    void onSportModelStateChange(SportModelStateData data);

    void onSportStopped();
}
