package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** Sign-in with the token of a third-party account. */
public class ThirdLoginReq implements Serializable {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
