/*
 * Connects the recorder to the voice-bot path. Each recorded buffer goes to the shared
 * ModelInterceptor, while recorder errors and the end of recording are passed to the
 * VoiceBotDataThread given at construction.
 */
package com.transsion.transvasdk.voicebot;

import com.transsion.transvasdk.recorder.RecordListener;
import com.transsion.transvasdk.voicebot.model.ModelInterceptor;

public class VoiceBotRecordListener extends RecordListener {

    public static final String TAG = "VASports-VBRecordListener";

    private VoiceBotDataThread mVoiceBotDataThreadCallback;

    public VoiceBotRecordListener(VoiceBotDataThread callback) {
        mVoiceBotDataThreadCallback = callback;
    }

    @Override
    public void onRecordData(byte[] data, int vad_status) {
        //asr intercepting
        ModelInterceptor.getInstance().sendData(data);
    }

    @Override
    public void onRecordError(int errorId) {
        mVoiceBotDataThreadCallback.sendErrorStatus(errorId);
    }

    @Override
    public void onRecordEnd() {
        mVoiceBotDataThreadCallback.recorderEnd();
    }

}
