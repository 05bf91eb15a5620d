/*
 * Holds one chunk of audio bytes together with its vadAction code, both as public mutable fields.
 */
package com.transsion.transvasdk.voicebot;

public class AudioCacheData {
    public byte[] data;
    public int vadAction;

    public AudioCacheData(byte[] data, int action) {
        this.data = data;
        vadAction = action;
    }
}
