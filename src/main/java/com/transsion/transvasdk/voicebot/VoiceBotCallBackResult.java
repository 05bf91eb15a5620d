/*
 * A callback record for the voice bot: a type code, either one of the CB_VB_ constants here or one
 * of the plain numeric codes used by VoiceBotCallBackState, plus at most one payload. Each
 * constructor fills one payload field (generic data, PCM audio, a JSON object or recognized text)
 * or an error code and reason, and leaves the other payload fields null.
 */
package com.transsion.transvasdk.voicebot;

import com.google.gson.JsonObject;
import com.transsion.transvasdk.CallBackResult;

public class VoiceBotCallBackResult extends CallBackResult {
    public static final int CB_VB_ASR_BEGIN = 100;
    public static final int CB_VB_ASR_END = 101;
    public static final int CB_VB_NLU_BEGIN = 102;
    public static final int CB_VB_NLU_END = 103;
    public static final int CB_VB_RESULT_VOICE_CHANGED = 104;
    public static final int CB_VB_RESULT_VOICE_CONFIRMED = 105;
    public static final int CB_VB_RESULT_NLU_CONFIRMED = 106;
    public static final int CB_VB_RESULT_NLU_TEXT_QUERY = 107;
    public static final int CB_VB_RESULT_TTS_STREAM_STARTED = 108;
    public static final int CB_VB_RESULT_TTS_STREAM_DATA = 109;
    public static final int CB_VB_RESULT_TTS_STREAM_END = 110;
    public static final int CB_VB_PLAY_VOICE_END = 111;
    public static final int CB_VB_ASR_MODEL_CHANGED = 112;
    public static final int CB_VB_ASR_MODEL_CUTOFF = 113;
    public static final int CB_VB_ASR_MODEL_END = 114;
    public static final int CB_VB_ASR_AUDIO_RANGE = 115;

    /**
     * The byte offset where audio starts in the array given to the byte[] constructor; the first
     * 44 bytes, the size of a standard WAV header, are dropped.
     */
    public static final int WAV_HEADER_INDEX = 44;

    public Object data;
    public byte[] pcm;
    public JsonObject jsonObject;
    public String voiceText;

    public VoiceBotCallBackResult(int type, Object data) {
        super(type);
        this.data = data;
        jsonObject = null;
        voiceText = null;
        this.error = 0;
    }

    public VoiceBotCallBackResult(int type, JsonObject jsonObject) {
        super(type);
        this.jsonObject = jsonObject;
        voiceText = null;
        this.error = 0;
    }

    public VoiceBotCallBackResult(int type, String voiceText) {
        super(type);
        this.voiceText = voiceText;
        this.error = 0;
        jsonObject = null;
    }

    /**
     * Copies everything after the header into pcm, so a 1044-byte array yields 1000 PCM bytes. An
     * array shorter than 44 bytes gives a negative length and throws NegativeArraySizeException;
     * null leaves pcm null.
     */
    public VoiceBotCallBackResult(int type, byte[] data) {
        super(type);
        this.jsonObject = null;
        this.voiceText = null;
        this.error = 0;
        if(data != null) {
            pcm = new byte[data.length - WAV_HEADER_INDEX];
            System.arraycopy(data, WAV_HEADER_INDEX, pcm, 0, pcm.length);
        } else {
            pcm = null;
        }
    }

    /**
     * Calls such as new VoiceBotCallBackResult(CB_VB_ASR_END, 0) resolve here rather than to the
     * Object overload, so the 0 is stored as error and data stays null.
     */
    public VoiceBotCallBackResult(int type, int error) {
        super(type);
        this.error = error;
        voiceText = null;
        jsonObject = null;
    }

    public VoiceBotCallBackResult(int type, int error, String reason) {
        super(type);
        this.error = error;
        voiceText = null;
        jsonObject = null;
        this.reason = reason;
    }
}
