package com.transsion.xuanniao.account.model.data;

/** Reply of a code check. */
public class VerifyCodeRes extends BaseEncryptRes {
}
