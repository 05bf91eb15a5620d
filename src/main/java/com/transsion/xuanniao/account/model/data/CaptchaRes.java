package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** A captcha image (Base64) with the ticket that names it. */
public class CaptchaRes implements Serializable {
    private String captchaTicket;
    private String captchaCode;
    private String captchaBase64;

    public String getCaptchaTicket() {
        return captchaTicket;
    }

    public String getCaptchaCode() {
        return captchaCode;
    }

    public String getCaptchaBase64() {
        return captchaBase64;
    }
}
