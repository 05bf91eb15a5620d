/*
 * Write-only holder of a code sign-in: setters fill private fields and none is read back here.
 * Strings left unset stay null.
 */
package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** Sign-in by a verification code sent to a phone or an email. */
public class LoginByCodeReq implements Serializable {
    private String clientId;
    private String phone;
    private String email;
    private String verificationCode;
    /**
     * An int, unlike the other fields, which are strings, so it is 0 when setExtraInfo is never
     * called.
     */
    private int extraInfo;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setExtraInfo(int extraInfo) {
        this.extraInfo = extraInfo;
    }
}
