package com.transsion.xuanniao.account.comm.mvpbase;

import java.io.Serializable;

/**
 * Error body of an account server reply: a code, a message and, for some codes, extra details.
 */
public class BaseData implements Serializable {

    public int code;
    public String message;
    public ErrorExtend errorExtend;

    /** Extra details of an error: the server time, a limit's end time, or that a captcha is needed. */
    public static class ErrorExtend implements Serializable {
        public long currentTime;
        public long endTime;
        public boolean needCaptcha;

        public long getEndTime() {
            return endTime;
        }
    }
}
