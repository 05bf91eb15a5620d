/*
 * Holds one ASR callback: either recognized text with error 0, or an error code with null text and
 * an optional reason, tagged with a type code.
 */
package com.transsion.transvasdk.asr;

import com.transsion.transvasdk.CallBackResult;

public class ASRCallBackResult extends CallBackResult {
    public ASRCallBackResult(int type, int err) {
        super(type);
        error = err;
        voiceText = null;
    }

    public ASRCallBackResult(int type, String voiceText) {
        super(type);
        this.voiceText = voiceText;
        error = 0;
    }

    public ASRCallBackResult(int type, int err, String reason) {
        super(type);
        voiceText = null;
        error = err;
        this.reason = reason;
    }

    public String voiceText;

    /**
     * Text results use 100 for text that may still change and 101 for confirmed text.
     */
    public static final int CB_ASR_RESULT_VOICE_CHANGED = 100;
    public static final int CB_ASR_RESULT_VOICE_CONFIRMED = 101;
}
