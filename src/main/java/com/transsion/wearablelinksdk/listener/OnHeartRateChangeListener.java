/*
 * Heart rate callbacks: measurement progress, the final integer value, one WatchHeartRateBean for
 * today, and a list of history beans.
 */
package com.transsion.wearablelinksdk.listener;

import com.transsion.wearablelinksdk.bean.WatchHeartRateBean;

import java.util.List;

public interface OnHeartRateChangeListener {

    void onMeasuring(int progress);

    void onMeasureComplete(int heartRateValue);

    void onTodayHeartRateData(WatchHeartRateBean heartRateBean);

    void onHistoryHeartRateData(List<WatchHeartRateBean> heartRateBeans);
}
