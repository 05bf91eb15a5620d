/*
 * The fields are public; isKeyUploaded is false and both tokens are null until assigned.
 */
package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** The stored sign-in tokens. */
public class Config implements Serializable {
    public String token;
    public String refreshToken;
    public boolean isKeyUploaded;
}
