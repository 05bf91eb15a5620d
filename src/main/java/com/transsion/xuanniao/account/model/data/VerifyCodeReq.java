/*
 * Carries the same clientId, sceneCode, verifyId, phone, email, ticket and captcha fields as
 * AcquireCodeReq, but adds verificationCode and drops captchaV2 and googleHashCode. As there, only
 * verifyId has a getter; every other field is set through its setter and stays null until then.
 */
package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** Checks a verification code against the ticket of its request. */
public class VerifyCodeReq implements Serializable {
    private String clientId;
    private String sceneCode;
    private String verifyId;
    private String phone;
    private String email;
    private String ticket;
    private String verificationCode;
    private String captchaTicket;
    private String captchaCode;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    /**
     * Returns the value last given to setVerifyId, or null if none was.
     */
    public String getVerifyId() {
        return verifyId;
    }

    public void setVerifyId(String verifyId) {
        this.verifyId = verifyId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setCaptchaTicket(String captchaTicket) {
        this.captchaTicket = captchaTicket;
    }

    public void setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
    }
}
