/*
 * Carries a raw byte payload for a voice-bot request.
 */
package com.transsion.transvasdk.voicebot;

import com.transsion.transvasdk.RequestData;

public class VoiceBotRequestData extends RequestData {
    public byte[] requestData;
}
