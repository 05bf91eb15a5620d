// Stand-in for the evmero watch SDK data class OadSetting.
package com.evmero.protocol.model.settings;

public class OadSetting {
    private String deviceAddress;
    private String deviceVersion;
    private String deviceTestVersion;
    private int deviceNumber;
    private boolean isOadModel;
    private boolean isAutoDownload;
    private boolean isDebug;
    private String hostUrl;

    public OadSetting(String deviceAddress, String deviceVersion, String deviceTestVersion, int deviceNumber, boolean isOadModel) {
        this.deviceAddress = deviceAddress;
        this.deviceVersion = deviceVersion;
        this.deviceTestVersion = deviceTestVersion;
        this.deviceNumber = deviceNumber;
        this.isOadModel = isOadModel;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getDeviceTestVersion() {
        return deviceTestVersion;
    }

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public boolean isOadModel() {
        return isOadModel;
    }

    public boolean isAutoDownload() {
        return isAutoDownload;
    }

    public void setAutoDownload(boolean isAutoDownload) {
        this.isAutoDownload = isAutoDownload;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public String getHostUrl() {
        return hostUrl;
    }
}
