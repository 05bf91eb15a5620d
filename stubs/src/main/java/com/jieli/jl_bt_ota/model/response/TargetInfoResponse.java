// Stand-in for JieLi's OTA library (com.jieli.jl_bt_ota): the info a watch tells about itself.
package com.jieli.jl_bt_ota.model.response;

public class TargetInfoResponse {
    private int versionCode;
    private String versionName;
    private int projectCode;
    private boolean mandatoryUpgrade;
    private int expandMode;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getProjectCode() {
        return projectCode;
    }

    public boolean isMandatoryUpgrade() {
        return mandatoryUpgrade;
    }

    public int getExpandMode() {
        return expandMode;
    }
}
