// Stand-in for the evmero watch SDK listener IECGAutoReportListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.TimeData;

public interface IECGAutoReportListener extends IListener {
    void onDataResult(TimeData time, int value);
    void onECGDataReport(int[] values);
}
