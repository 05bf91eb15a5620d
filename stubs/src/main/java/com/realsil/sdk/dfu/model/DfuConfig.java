// Stand-in for the Realtek DFU SDK (com.realsil.sdk.dfu): the settings of one update.
package com.realsil.sdk.dfu.model;

import java.util.ArrayList;

public class DfuConfig {
    private int channelType;
    private String address;
    private String filePath;
    private int otaWorkMode;
    private boolean automaticActiveEnabled;
    private boolean batteryCheckEnabled;
    private int lowBatteryThreshold;
    private boolean icCheckEnabled;
    private boolean sectionSizeCheckEnabled;
    private boolean versionCheckEnabled;
    private boolean breakpointResumeEnabled;
    private int logLevel;
    private byte[] secretKey;
    private final ArrayList<Integer> errorActions = new ArrayList<>();

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setOtaWorkMode(int otaWorkMode) {
        this.otaWorkMode = otaWorkMode;
    }

    public void setAutomaticActiveEnabled(boolean enabled) {
        automaticActiveEnabled = enabled;
    }

    public void setBatteryCheckEnabled(boolean enabled) {
        batteryCheckEnabled = enabled;
    }

    public void setLowBatteryThreshold(int threshold) {
        lowBatteryThreshold = threshold;
    }

    public void setIcCheckEnabled(boolean enabled) {
        icCheckEnabled = enabled;
    }

    public void setSectionSizeCheckEnabled(boolean enabled) {
        sectionSizeCheckEnabled = enabled;
    }

    public void setVersionCheckEnabled(boolean enabled) {
        versionCheckEnabled = enabled;
    }

    public void setBreakpointResumeEnabled(boolean enabled) {
        breakpointResumeEnabled = enabled;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setSecretKey(byte[] secretKey) {
        this.secretKey = secretKey;
    }

    public void addErrorAction(int action) {
        errorActions.add(action);
    }
}
