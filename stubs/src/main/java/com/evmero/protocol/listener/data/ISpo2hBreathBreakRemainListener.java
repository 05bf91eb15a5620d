// Stand-in for the evmero watch SDK listener ISpo2hBreathBreakRemainListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.BreathBreakRemindData;

public interface ISpo2hBreathBreakRemainListener extends IListener {
    void onSpo2hBreathBreakRemainDataChange(BreathBreakRemindData data);
}
