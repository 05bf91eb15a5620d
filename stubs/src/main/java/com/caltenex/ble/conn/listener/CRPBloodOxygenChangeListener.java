// Stand-in for the caltenex watch SDK callback CRPBloodOxygenChangeListener.
package com.caltenex.ble.conn.listener;

import com.caltenex.ble.conn.bean.CRPBloodOxygenInfo;
import com.caltenex.ble.conn.bean.CRPHistoryBloodOxygenInfo;
import java.util.List;

public interface CRPBloodOxygenChangeListener {
    void onBloodOxygen(int value);

    void onTimingMeasure(int value);

    void onContinueState(boolean state);

    void onContinueBloodOxygen(CRPBloodOxygenInfo info);

    void onHistoryBloodOxygen(List<CRPHistoryBloodOxygenInfo> list);
}
