/*
 * Carries one event of a streamed synthesis result: a start marker, an audio chunk or an end
 * marker, plus a start/end range and an online flag. Constructors without a range set start to
 * Integer.MIN_VALUE (0x80000000) and end to Integer.MAX_VALUE (0x7fffffff), the widest int range.
 * Constructors without the flag set online to true.
 */
package com.transsion.transvasdk.tts;

public class TTSStreamData {
    static public final int TTS_STREAM_START = 0;
    static public final int TTS_STREAM_DATA  = 1;
    static public final int TTS_STREAM_END   = 2;

    public int type;    // 0: start, 1: data, 2: end. only 1 has audio data.
    public byte[] data;

    public int start;
    public int end;

    public boolean online;    // support online data

    public TTSStreamData(int type, byte[] data) {
        this.type = type;
        this.data = data;

        this.start = 0x80000000;
        this.end = 0x7fffffff;
        this.online = true;
    }

    public TTSStreamData(int type, byte[] data, int start, int end) {
        this.type = type;
        this.data = data;
        this.start = start;
        this.end = end;
        this.online = true;
    }

    public TTSStreamData(int type, byte[] data, int start, int end, boolean online) {
        this.type = type;
        this.data = data;
        this.start = start;
        this.end = end;
        this.online = online;
    }

    public TTSStreamData(int type, byte[] data, boolean online) {
        this.type = type;
        this.data = data;

        this.start = 0x80000000;
        this.end = 0x7fffffff;
        this.online = online;
    }
}
