// Stand-in for the caltenex watch SDK data class CRPFirmwareVersionInfo.
package com.caltenex.ble.conn.bean;

public class CRPFirmwareVersionInfo {
    private String version;
    private String url;
    private int mcu;
    private boolean isTpUpgrade;
    private int type;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public int getMcu() {
        return mcu;
    }

    public boolean isTpUpgrade() {
        return isTpUpgrade;
    }

    public int getType() {
        return type;
    }
}
