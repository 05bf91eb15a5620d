// Stand-in for the caltenex watch SDK callback CRPAlarmListener.
package com.caltenex.ble.conn.listener;

import com.caltenex.ble.conn.bean.CRPAlarmInfo;
import java.util.List;

public interface CRPAlarmListener {
    void onAlarmList(List<CRPAlarmInfo> list);

    void onNewAlarmList(List<CRPAlarmInfo> list);
}
