/*
 * Handles two watch events for a device. On a battery-saving change, it sends the watch the
 * opposite bright-screen switch state and records that state under key 2 of the device's operate
 * states. When saving is off and a bright-screen time is stored, it also re-applies that time as a
 * bright-screen period. On a call operation, only operation 2 triggers media control action 7;
 * other values are just logged.
 */
package com.transsion.common.device;

import com.transsion.common.utils.WatchMediaControlUtil;
import com.transsion.wearablelinksdk.bean.WatchBrightScreenPeriodBean;
import com.transsion.wearablelinksdk.listener.OnBatterySavingListener;
import com.transsion.wearablelinksdk.listener.OnCallOperationListener;

public final class WearableEventListener implements OnBatterySavingListener, OnCallOperationListener {

    public final BaseWearableDevice device;

    public WearableEventListener(BaseWearableDevice device) {
        this.device = device;
    }

    @Override
    public void onBatterSaving(boolean brightScreen) {
        device.log("onBatterSaving=" + brightScreen);
        device.getHealthDevice().sendBrightScreenSwitchState(!brightScreen);
        device.operateStates.put(2, !brightScreen);
        // The period is rebuilt from the stored start and end hour and minute, so nothing is sent
        // when no time has been stored.
        if (!brightScreen && device.brightScreenTime != null) {
            device.applyBrightScreenPeriod(new WatchBrightScreenPeriodBean(device.brightScreenTime.getStartHour(),
                    device.brightScreenTime.getStartMinute(), device.brightScreenTime.getEndHour(), device.brightScreenTime.getEndMinute()));
        }
    }

    @Override
    public void onCallOperation(int operation) {
        device.log("onCallOperation " + operation);
        if (operation == 2) {
            WatchMediaControlUtil.INSTANCE.doAction(BaseDevice.getContext(), 7);
        }
    }
}
