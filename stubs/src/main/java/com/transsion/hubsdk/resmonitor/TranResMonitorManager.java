// Stand-in for the thub framework's TranResMonitorManager; this machine runs no resource monitor service.
package com.transsion.hubsdk.resmonitor;

public class TranResMonitorManager {
    /**
     * No monitor service is here to take the registration, so the callback is never called.
     */
    public static void regCallbackStatic(int scenes, ITranResMonitorCallback callback, int upperLimit,
            int lowerLimit, int upTimes, int downTimes) {
    }

    public static void unregCallbackStatic(ITranResMonitorCallback callback) {
    }
}
