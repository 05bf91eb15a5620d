/*
 * Write-only request body: five private fields, each set through its own setter and none read back
 * here.
 */
package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** Asks for a token that another app's sign-in page is opened with. */
public class ApplyTokenReq implements Serializable {
    private String clientId;
    private String pkgName;
    private String sign;
    private String deviceId;
    /**
     * A long that stays 0 if setApplyTime is never called; this class does not fix its unit.
     */
    private long applyTime;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }
}
