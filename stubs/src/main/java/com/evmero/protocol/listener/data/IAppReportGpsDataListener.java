// Stand-in for the evmero watch SDK listener IAppReportGpsDataListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.ReportGpsData;

public interface IAppReportGpsDataListener extends IListener {
    void onReportGpsDataDataChange(ReportGpsData data);
}
