/*
 * Carries one text-to-speech event, tagged with a type code, from the synthesis backends through
 * the callback filter to the data thread. Each constructor fills only the fields its event needs:
 * raw PCM bytes, a stream payload, an error code with an optional reason, or a start/end pair for
 * a spoken range. When start and end are not given, they default to Integer.MIN_VALUE and
 * Integer.MAX_VALUE.
 */
package com.transsion.transvasdk.tts;

import com.transsion.transvasdk.CallBackResult;

import java.util.Base64;

/**
 * TTS模块返回
 */
public class TTSCallBackResult extends CallBackResult {
    // TTS 模块 callback result types
    public static final int TTS_CB_RESULT_WAV = 100;
    public static final int TTS_CB_RESULT_PCM = 101;
    public static final int TTS_CB_RESULT_PLAY = 102;
    public static final int TTS_CB_RESULT_STREAM_DATA = 105;
    public static final int TTS_CB_RESULT_STREAM_STARTED=104;
    public static final int TTS_CB_RESULT_STREAM_END = 106;

    public static final int TTS_CB_RESULT_ON_RANGE_START = 107;
    public static final int TTS_CB_RESULT_ON_PLAY_END = 108;
    public static final int TTS_CB_GOOGLE_DONE = 109;
    public static final int TTS_CB_CLEAR_PLAYER_CACHE = 110;
    /**
     * Byte length of the WAV header that is skipped when a Base64 WAV payload is turned into PCM.
     */
    public static final int WAV_HEADER_INDEX = 44;

    public byte[] pcm;
    // TTS_CB_RESULT_STREAM_DATA时使用
    public Object data;
    int start; //语音段的起始点
    int end;//语音段的结束点

    public TTSCallBackResult(int type) {
        super(type);
        start = Integer.MIN_VALUE;
        end = Integer.MAX_VALUE;
    }

    /**
     * Used for range events; the data thread passes start and end on to onRangeStart.
     */
    public TTSCallBackResult(int type, int start, int end) {
        super(type);
        error = 0;
        this.start=start;
        this.end=end;

    }

    /**
     * The caller's array is stored as-is; this constructor makes no copy.
     */
    public TTSCallBackResult(int type, byte[] data) {
        super(type);
        start = Integer.MIN_VALUE;
        end = Integer.MAX_VALUE;
        error = 0;

        pcm = data;
    }

    /**
     * args: base64(wav)
     */
    public TTSCallBackResult(int type, String data) {
        super(type);
        start = Integer.MIN_VALUE;
        end = Integer.MAX_VALUE;
        // Passing a String selects this constructor over the Object one, so the text must be
        // Base64 of a WAV of at least 44 bytes. For example, 1044 decoded bytes leave 1000 bytes
        // of PCM.
        byte[] validWavContent = Base64.getDecoder().decode(data);
        byte[] pcm = new byte[validWavContent.length - WAV_HEADER_INDEX];
        // 去掉wav头
        System.arraycopy(validWavContent,
                WAV_HEADER_INDEX,
                pcm,
                0,
                pcm.length);
        this.pcm = pcm;
        error = 0;
    }

    /**
     * Used for stream events, where data holds a TTSStreamData that the data thread casts back.
     */
    public TTSCallBackResult(int type, Object data) {
        super(type);
        start = Integer.MIN_VALUE;
        end = Integer.MAX_VALUE;
        error = 0;
        this.data = data;
    }

    public TTSCallBackResult(int type, int error) {
        super(type);
        start = Integer.MIN_VALUE;
        end = Integer.MAX_VALUE;
        this.error = error;
    }

    public TTSCallBackResult(int type, int error, String reason) {
        super(type);
        start = Integer.MIN_VALUE;
        end = Integer.MAX_VALUE;
        this.error = error;
        this.reason = reason;
    }

}
