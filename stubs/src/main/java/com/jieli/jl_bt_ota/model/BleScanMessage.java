// Stand-in for JieLi's OTA library (com.jieli.jl_bt_ota): what a scan found about a device.
package com.jieli.jl_bt_ota.model;

public class BleScanMessage {
    private boolean enableConnect;

    public void setEnableConnect(boolean enableConnect) {
        this.enableConnect = enableConnect;
    }
}
