/*
 * Holds four private strings filled through setters and never read back by this class. Each one
 * left unset stays null, so a phone binding can leave email null.
 */
package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** Binds a phone or an email, proved by its verification code. */
public class BindReq implements Serializable {
    private String clientId;
    private String phone;
    private String email;
    private String verificationCode;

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
}
