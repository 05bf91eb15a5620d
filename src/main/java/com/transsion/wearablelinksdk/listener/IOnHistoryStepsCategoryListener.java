/*
 * Declares a single callback that receives one WatchStepBean through onHistorySteps.
 */
package com.transsion.wearablelinksdk.listener;

import com.transsion.wearablelinksdk.bean.WatchStepBean;

public interface IOnHistoryStepsCategoryListener {

    void onHistorySteps(WatchStepBean watchStepBean);
}
