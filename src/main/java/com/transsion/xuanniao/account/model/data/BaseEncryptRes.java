package com.transsion.xuanniao.account.model.data;

import com.transsion.xuanniao.account.comm.mvpbase.BaseData;

/**
 * Decrypted reply of an encrypted request. verifyId echoes the id that the request sent, so a
 * reply meant for another request is told apart.
 */
public class BaseEncryptRes extends BaseData {
    public String verifyId;
}
