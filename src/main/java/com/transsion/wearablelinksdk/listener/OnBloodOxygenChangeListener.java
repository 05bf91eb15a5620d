/*
 * Blood oxygen measurement callbacks: integer progress while measuring, one completed
 * WatchBloodOxygenBean, a list of history beans, or a MeasureState error.
 */
package com.transsion.wearablelinksdk.listener;

import com.transsion.wearablelinksdk.bean.WatchBloodOxygenBean;

import java.util.List;

public interface OnBloodOxygenChangeListener {

    void onMeasuring(int progress);

    void onMeasureComplete(WatchBloodOxygenBean watchBloodOxygenBean);

    void onHistoryOxygenData(List<WatchBloodOxygenBean> watchBloodOxygenBeans);

    void onMeasureError(MeasureState measureState);
}
