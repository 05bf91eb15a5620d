/*
 * When the find-phone callback fires, the given device's health connection sends the watch its
 * exit-find-phone command.
 */
package com.transsion.common.device;

import com.transsion.common.utils.FindPhoneUtil;

public final class FindPhoneExitListener implements FindPhoneUtil.FindPhoneListener {

    public final BaseWearableDevice device;

    public FindPhoneExitListener(BaseWearableDevice device) {
        this.device = device;
    }

    @Override
    public void onFind() {
        device.getHealthDevice().sendWatchExitFindPhone();
    }
}
