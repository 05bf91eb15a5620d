/*
 * Five string fields, each written only by its own setter and null until set; the class is
 * Serializable so the object can be passed or stored whole.
 */
package com.transsion.xuanniao.account.auth.data;

import java.io.Serializable;

/** Trades an authorisation code for tokens. */
public class AuthTokenReq implements Serializable {
    private String clientId;
    private String code;
    /**
     * grantType and scope are free strings; nothing here checks their values.
     */
    private String grantType;
    private String redirectUri;
    private String scope;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
