// Stand-in for the caltenex watch SDK callback CRPTrainingChangeListener.
package com.caltenex.ble.conn.listener;

import com.caltenex.ble.conn.bean.CRPHistoryTrainingInfo;
import com.caltenex.ble.conn.bean.CRPTrainingInfo;
import com.caltenex.ble.conn.bean.CRPTrainingRealtimeInfo;
import java.util.List;

public interface CRPTrainingChangeListener {
    void onTrainingChange(CRPTrainingInfo info);

    void onRealtimeTrainingChange(CRPTrainingRealtimeInfo info);

    void onHistoryTrainingChange(List<CRPHistoryTrainingInfo> list);
}
