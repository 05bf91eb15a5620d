/*
 * Ties a voice-bot session to a VoiceBotSessionRecord that writes ASR text, NLU JSON and audio
 * buffers to files. The constructor creates the record and registers it. Each save method casts
 * the shared mSessionRecord field and forwards to the matching record method. updateConfig copies
 * the save paths and the save switch from the SDK config into the record; until it runs, the
 * record uses its own defaults. The lifecycle hooks do no work and return 0.
 */
package com.transsion.transvasdk.voicebot;

import android.content.Context;

import com.transsion.transvasdk.TransVAFeature;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.session.Session;

public class VoiceBotSession extends Session {
    public static final String TAG = "VASports-VBSession";

    public VoiceBotSession(Context applicationContext, TransVAFeature featureType, int id) {
        super(applicationContext, featureType, id, "VB");
        // The record is built here so that every later cast of mSessionRecord to
        // VoiceBotSessionRecord holds.
        mSessionRecord = new VoiceBotSessionRecord(this);
        setSessionRecord((VoiceBotSessionRecord) mSessionRecord);
    }

    @Override
    public int startInternal() {
        return 0;
    }

    @Override
    public int stopInternal() {
        return 0;
    }

    @Override
    public int destroyInternal() {
        return 0;
    }

    public void saveASRTxtResult(String str) {
        ((VoiceBotSessionRecord) mSessionRecord).saveFileAsrTxt(str);
    }

    public void saveNLUJsonResult(String str) {
        ((VoiceBotSessionRecord) mSessionRecord).saveFileNluJson(str);
    }

    public void saveBufferInput(byte[] buffer) {
        ((VoiceBotSessionRecord) mSessionRecord).saveBufferInput(buffer);
    }

    public void saveBufferOutput(byte[] buffer) {
        ((VoiceBotSessionRecord) mSessionRecord).saveBufferOutput(buffer);
    }

    public void saveBufferStreamOutput(byte[] bytes) {
        ((VoiceBotSessionRecord) mSessionRecord).saveBufferStreamOutput(bytes);
    }

    @Override
    public void updateConfig() {
        // The config is read afresh on each call, so calling this again picks up changed paths or
        // switch values.
        VoiceBotSessionRecord vbSessionRecord = (VoiceBotSessionRecord) mSessionRecord;
        vbSessionRecord.setPCMSavePath(TransVASDK.getVAConfig().mPCMSavePath);
        vbSessionRecord.setJSONSavePath(TransVASDK.getVAConfig().mJSONSavePath);
        vbSessionRecord.setTXTSavePath(TransVASDK.getVAConfig().mTextSavePath);
        vbSessionRecord.setResultSaveSwitch(TransVASDK.getVAConfig().getResultSaveSwitch());
    }
}
