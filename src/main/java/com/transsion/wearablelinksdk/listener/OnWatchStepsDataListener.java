/*
 * Step data callbacks: one WatchStepBean for today, or a list of beans for history.
 */
package com.transsion.wearablelinksdk.listener;

import com.transsion.wearablelinksdk.bean.WatchStepBean;

import java.util.List;

public interface OnWatchStepsDataListener {

    void onTodayStepsData(WatchStepBean watchStepBean);

    void onHistoryStepsData(List<WatchStepBean> watchStepBeans);

}
