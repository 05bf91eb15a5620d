package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** Registers this device's signature key with the account server. */
public class ApplyKeyReq implements Serializable {
    public String publicKey1061;
    public String keyId;
    public String deviceId;
}
