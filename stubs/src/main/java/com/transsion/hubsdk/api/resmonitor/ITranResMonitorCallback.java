// Stand-in for the hub SDK's resource monitor callback (thub resmonitor service): the app-facing listener.
package com.transsion.hubsdk.api.resmonitor;

public interface ITranResMonitorCallback {
    void onEvent(int event, String callingPkg);
}
