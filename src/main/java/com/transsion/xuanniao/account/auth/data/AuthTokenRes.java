package com.transsion.xuanniao.account.auth.data;

import java.io.Serializable;

/** Tokens that an authorisation code was traded for. */
public class AuthTokenRes implements Serializable {
    public String accessToken;
    public String refreshToken;
    public String openId;
    public long expiresIn;
}
