/*
 * Forwards ASR recorder callbacks to a RecognizerDataThread: each audio frame and its type go to
 * sendAndSaveData, each error code goes to sendErrorStatus, and the end-of-record event is
 * ignored.
 */
package com.transsion.transvasdk.asr;

import com.transsion.transvasdk.recorder.RecordListener;

public class ASRRecorderListener extends RecordListener {
    public static final String TAG = "VASports-ASRRecordListener";

    private RecognizerDataThread mASRDataThreadCallback;

    /**
     * ASR数据录音回调
     *
     * @param mASRDataThreadCallback
     */
    public ASRRecorderListener(RecognizerDataThread mASRDataThreadCallback) {
        this.mASRDataThreadCallback = mASRDataThreadCallback;
    }

    @Override
    public void onRecordData(byte[] data, int audioFrameType) {
        mASRDataThreadCallback.sendAndSaveData(data, audioFrameType);
    }


    @Override
    public void onRecordError(int err) {
        mASRDataThreadCallback.sendErrorStatus(err);
    }

    @Override
    public void onRecordEnd() {

    }
}
