/*
 * Session subclass for ASR whose start, stop and destroy hooks do nothing. Its work is recording:
 * the constructor installs an ASRSessionRecord, updateConfig copies the PCM and text save paths
 * and the save switch from the global TransVAConfig into it, and saveBuffer and saveTxt pass audio
 * and text to it.
 */
package com.transsion.transvasdk.asr;

import android.content.Context;

import com.transsion.transvasdk.TransVAConfig;
import com.transsion.transvasdk.TransVAFeature;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.session.Session;

public class ASRSession extends Session {
    public static final String TAG = "VASports-ASRSession";

    public ASRSession(Context context, TransVAFeature vaFeature, int type) {
        super(context, vaFeature, type, "ASR");
        setSessionRecord(new ASRSessionRecord(this));
    }


    @Override
    public int startInternal() {
        return 0;
    }

    @Override
    public int destroyInternal() {
        return 0;
    }

    @Override
    public int stopInternal() {
        return 0;
    }

    @Override
    public void updateConfig() {
        // These casts rely on the constructor having installed an ASRSessionRecord.
        ASRSessionRecord asrSessionRecord = (ASRSessionRecord) mSessionRecord;
        TransVAConfig vaConfig = TransVASDK.getVAConfig();
        asrSessionRecord.setPCMSavePath(vaConfig.getPCMSavePath());
        asrSessionRecord.setTEXTSavePath(vaConfig.getTEXTSavePath());
        asrSessionRecord.setResultSaveSwitch(vaConfig.getResultSaveSwitch());
    }

    public void saveBuffer(byte[] data) {
        ASRSessionRecord asrSessionRecord = (ASRSessionRecord) mSessionRecord;
        asrSessionRecord.saveBuffer(data);
    }

    public void saveTxt(String data) {
        ASRSessionRecord asrSessionRecord = (ASRSessionRecord) mSessionRecord;
        asrSessionRecord.saveTxt(data);
    }

}
