/*
 * Delivers batches of WatchSportBean data; onSportEnd is optional and does nothing by default.
 */
package com.transsion.wearablelinksdk.listener;

import com.transsion.wearablelinksdk.bean.WatchSportBean;

import java.util.List;

public interface OnSportDataListener {

    void onSportData(List<WatchSportBean> data);

    default void onSportEnd() {

    }
}
