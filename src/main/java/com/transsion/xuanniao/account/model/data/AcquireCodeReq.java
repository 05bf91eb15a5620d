/*
 * A plain mutable holder for one code request. Every field starts null and stays null until its
 * setter runs, so a request filled for a phone leaves email unset, and the reverse. Only verifyId
 * has a getter, so it is the one value a caller can read back after filling the object.
 */
package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** Asks for a verification code by SMS or email, with the captcha that allows it. */
public class AcquireCodeReq implements Serializable {
    private String clientId;
    private String sceneCode;
    private String verifyId;
    private String phone;
    private String email;
    private String ticket;
    private String captchaTicket;
    private String captchaCode;
    private String captchaV2;
    private String googleHashCode;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    /**
     * Returns whatever setVerifyId last stored, or null if it was never called.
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

    public void setCaptchaTicket(String captchaTicket) {
        this.captchaTicket = captchaTicket;
    }

    public void setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
    }

    public void setCaptchaV2(String captchaV2) {
        this.captchaV2 = captchaV2;
    }

    public void setGoogleHashCode(String googleHashCode) {
        this.googleHashCode = googleHashCode;
    }
}
