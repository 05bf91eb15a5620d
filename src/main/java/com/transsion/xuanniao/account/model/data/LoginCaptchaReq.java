package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** Sign-in by password, with the captcha that allows it. */
public class LoginCaptchaReq implements Serializable {
    public String clientId;
    public String phone;
    public String email;
    public String username;
    public String password;
    public String captchaTicket;
    public String captchaCode;
    public String captchaV2;
    public int extraInfo;
}
