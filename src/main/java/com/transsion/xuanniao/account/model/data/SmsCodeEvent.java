package com.transsion.xuanniao.account.model.data;

/** A verification code read from an incoming SMS. */
public class SmsCodeEvent {
    public String code;
}
