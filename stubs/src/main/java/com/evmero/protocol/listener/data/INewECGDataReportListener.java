// Stand-in for the evmero watch SDK listener INewECGDataReportListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface INewECGDataReportListener extends IListener {
    void onECGDataReport(int[] values);
}
