/*
 * Single callback that hands the receiver the WatchDialBean of a switched dial.
 */
package com.transsion.wearablelinksdk.listener;

import com.transsion.wearablelinksdk.bean.WatchDialBean;

public interface OnWatchDialSwitchListener {

    void onWatchDialSwitch(WatchDialBean watchDialBean);

}
