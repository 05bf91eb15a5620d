// Stand-in for the evmero watch SDK listener IHealthRemindListener.
package com.evmero.protocol.listener;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.HealthRemind;
import com.evmero.protocol.model.enums.HealthRemindType;

public interface IHealthRemindListener extends IListener {
    void functionNotSupport();

    void onHealthRemindReadFailed();

    void onHealthRemindReport(HealthRemind remind);

    void onHealthRemindReportFailed();

    void onHealthRemindSettingFailed(HealthRemindType type);

    void onHealthRemindSettingSuccess(HealthRemind remind);

    void onHealthRemindRead(HealthRemind remind);

    void onHealthRemindReadingComplete();
}
