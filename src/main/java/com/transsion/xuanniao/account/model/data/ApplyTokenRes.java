package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** The token of an ApplyTokenReq. */
public class ApplyTokenRes implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }
}
