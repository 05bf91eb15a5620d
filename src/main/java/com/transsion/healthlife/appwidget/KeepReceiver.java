/*
 * Broadcast receiver whose only work is to log each received intent at debug level, changing no
 * state.
 */
package com.transsion.healthlife.appwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.transsion.common.utils.LogUtil;

public final class KeepReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.debug("KeepReceiver onReceive " + intent);
    }
}
