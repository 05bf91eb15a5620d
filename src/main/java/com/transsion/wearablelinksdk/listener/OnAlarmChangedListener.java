/*
 * Single callback that hands the receiver a WatchAlarmBean when onAlarmChanged fires.
 */
package com.transsion.wearablelinksdk.listener;

import com.transsion.wearablelinksdk.bean.WatchAlarmBean;

public interface OnAlarmChangedListener {

    void onAlarmChanged(WatchAlarmBean watchAlarmBean);
}
