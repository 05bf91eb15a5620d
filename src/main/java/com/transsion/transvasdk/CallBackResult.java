/*
 * Carries one recognition event from a dispatcher to the data thread. It holds an int type from
 * the CB_ constants, an error code that defaults to 0, and a reason string that starts as
 * REASON_UNKNOWN. All fields are public and mutable, so producers set reason or manual after
 * construction.
 */
package com.transsion.transvasdk;

public class CallBackResult {

    /**
     * 结果类型：开始一次识别
     */
    public final static int CB_RESULT_BEGIN          = 0;

    /**
     *  结果类型：结束一次识别
     */
    public final static int CB_RESULT_END            = 1;


    /**
     *  结果类型：会话错误
     */
    public final static int CB_RESULT_ERROR          = 2;


    /**
     *  已完成本次会话
     */
    public final static int CB_RESULT_SESSION_STOP    = 3;

    /**
     *  已关闭本次会话
     */
    public final static int CB_RESULT_SESSION_DESTROY = 4;

    /**
     *  通道建立回调，可以进行Start
     */
    public final static int CB_CHANNEL_OPENED  = 5;


    /**
     * Values for the reason field; no constructor sets any of them except REASON_UNKNOWN, so the
     * others must be assigned directly.
     */
    public final static  String REASON_STOP                    = "stop";
    public final static String REASON_ERROR                   = "error";
    public final static String REASON_VAD                     = "vad";
    public final static String REASON_VAD_BEGIN               = "begin_vad";
    public final static String REASON_VAD_END                 = "end_vad";
    public final static String REASON_EXCEED_RECORD_TIME      = "exceed_record_time";
    public final static String REASON_NETWORK_TIMEOUT         = "net_timeout";
    public final static String REASON_DESTROY                 = "destroy";
    public final static String REASON_UNKNOWN                 = "unknown";


    public CallBackResult(int type) {
        this.type = type;
        this.error = 0;

        this.reason = REASON_UNKNOWN;
    }

    public CallBackResult(int type, int error) {
        this.type = type;
        this.error = error;

        this.reason = REASON_UNKNOWN;
    }

    public int type;
    public int error;

    public String reason;

    public boolean manual = false;

    @Override
    public String toString() {
        // Prints only type; error, reason and manual are left out of the log text.
        return "CallBackResult{"
                + "type=" + type
                + '}';
    }
}
