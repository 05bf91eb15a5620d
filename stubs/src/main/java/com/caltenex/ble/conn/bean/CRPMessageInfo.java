// Stand-in for the caltenex watch SDK data class CRPMessageInfo.
package com.caltenex.ble.conn.bean;

public class CRPMessageInfo {
    private String message;
    private int type;
    private int versionCode;
    private boolean isHs;
    private boolean isSmallScreen;

    public CRPMessageInfo(String message, int type, int versionCode, boolean isHs, boolean isSmallScreen) {
        this.message = message;
        this.type = type;
        this.versionCode = versionCode;
        this.isHs = isHs;
        this.isSmallScreen = isSmallScreen;
    }
}
