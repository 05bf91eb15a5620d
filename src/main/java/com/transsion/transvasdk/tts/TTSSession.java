/*
 * Represents a TTS session on top of the generic Session, and passes the text and audio it is
 * given to a TTSSessionRecord created in the constructor. The start, stop and destroy hooks do no
 * work and return 0. updateConfig copies the PCM path, the text path and the result save switch
 * from the SDK config into that record.
 */
package com.transsion.transvasdk.tts;

import android.content.Context;
import android.util.Log;

import com.transsion.transvasdk.TransVAFeature;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.session.Session;
import com.transsion.transvasdk.utils.DebugMode;

public class TTSSession extends Session {

    public static final String TAG = "VASports-TTSSession";

    public TTSSession(Context context, TransVAFeature feature, int sessionId) {
        super(context, feature, sessionId, "TTS");
        // The casts in saveAudioBuffer, saveText and updateConfig rely on this record type.
        setSessionRecord(new TTSSessionRecord(this));
    }

    @Override
    public int destroyInternal() {
        return 0;
    }

    public void saveAudioBuffer(byte[] buffer) {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "save audio buffer");
        }
        // A null buffer is logged and skipped, while saveText passes its text on without such a
        // check.
        if (buffer == null) {
            Log.d(TAG, "buffer is null, no need record");
            return;
        }
        ((TTSSessionRecord)mSessionRecord).saveAudioBuffer(buffer);
    }

    public void saveText(String text) {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "save text");
        }
        ((TTSSessionRecord)mSessionRecord).saveText(text);
    }

    @Override
    public int startInternal() {
        return 0;
    }

    @Override
    public int stopInternal() {
        return 0;
    }

    /**
     * Reads the config at call time, so the record gets only the settings present when this runs.
     */
    @Override
    public void updateConfig() {
        ((TTSSessionRecord)mSessionRecord).setPCMSavePath(TransVASDK.getVAConfig().mPCMSavePath);
        ((TTSSessionRecord)mSessionRecord).setTEXTSavePath(TransVASDK.getVAConfig().mTextSavePath);
        ((TTSSessionRecord)mSessionRecord).setRecordSwitch(TransVASDK.getVAConfig().getResultSaveSwitch());
    }
}
