package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** Reply of a code request: the ticket that the code is checked against, or a new captcha. */
public class AcquireCodeRes implements Serializable {
    private String ticket;
    private String captchaTicket;
    private String captchaBase64;

    public String getTicket() {
        return ticket;
    }

    public String getCaptchaTicket() {
        return captchaTicket;
    }

    public String getCaptchaBase64() {
        return captchaBase64;
    }
}
