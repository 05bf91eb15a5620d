/*
 * Sleep callbacks: one WatchSleepListBean for a change, or a list of them for history.
 */
package com.transsion.wearablelinksdk.listener;

import com.transsion.wearablelinksdk.bean.WatchSleepListBean;

import java.util.List;

public interface OnSleepChangeListener {

    void onSleepChange(WatchSleepListBean watchSleepBean);

    void onHistorySleepChange(List<WatchSleepListBean> watchSleepListBean);
}
