package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** Sets a new password, proved by a verification code and its ticket. */
public class ResetPwdReq implements Serializable {
    public String clientId;
    public String phone;
    public String email;
    public String ticket;
    public String verificationCode;
    public String password;
}
