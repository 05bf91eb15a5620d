/*
 * On each run, asks DeviceManager to trigger its auto-connect timer, passing a reason label.
 */
package com.transsion.healthlife.devicemanager;

import java.util.TimerTask;

public final class SixtySecondTimerTask extends TimerTask {
    @Override
    public final void run() {
        DeviceManager.INSTANCE.triggerAutoConnectTimer("60s senconds timer");
    }
}
