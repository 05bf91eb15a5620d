/*
 * Connects the microphone recorder, the ASR dispatcher and the app's TransRecognizerListener. init
 * creates the dispatcher and the recorder and must run before any session; deInit releases both
 * and clears the dispatcher. Recorder data enters through sendAndSaveData and is passed to the
 * dispatcher. Results come back as ASRCallBackResult type codes and become listener calls and
 * feature-state changes: 0 begin, 1 end, 2 error, 3 stop, 4 destroy, 100 intermediate text, 101
 * final text.
 */
package com.transsion.transvasdk.asr;

import android.content.Context;
import android.util.Log;

import com.transsion.transvasdk.CallBackResult;
import com.transsion.transvasdk.DataThread;
import com.transsion.transvasdk.recorder.AudioRecordHelper;

public class RecognizerDataThread extends DataThread<byte[]>{
    public static final String TAG = "VASports-ASRDataThread";
    private Context mContext;
    private AudioRecordHelper mAudioRecordHelper;
    private ASRRecorderListener mASRRecordListener;

    /**
     * Sends the data first and saves it only if sendData returned 0, so refused audio is never
     * written to the file.
     */
    @Override
    public int upLoadData(byte[] buffer) {
        int ret = sendData(buffer);
        if (ret == 0) {
            ((ASRSession)mSession).saveBuffer(buffer);
        }
        return ret;
    }

    @Override
    public void handleCallBackResult(CallBackResult result) {
        TransRecognizerListener speechRecognizerListener = (TransRecognizerListener)mListener;
        ASRCallBackResult asrResult = (ASRCallBackResult)result;
        switch (asrResult.type) {
            case 0:
                // onBegin is called before the feature is marked running; the running flag later
                // decides whether an end result reaches onEnd.
                speechRecognizerListener.onBegin(mSession.getSessionID());
                mVASDKFeature.setFeatureRunningState(true);
                break;
            case 1:
                // onEnd fires only while running and clears the flag, so a second end, such as one
                // queued by destroy after an error end, produces no second onEnd.
                if (mVASDKFeature.isFeatureRunning()) {
                    mVASDKFeature.setFeatureRunningState(false);
                    speechRecognizerListener.onEnd(asrResult.reason);
                }
                break;
            case 2:
                // After onError, an end with reason "error" is queued if the feature was running,
                // then a destroy is queued in every case. For an error while running this gives
                // onError, then onEnd("error"), then destroySession and a cleared queue.
                speechRecognizerListener.onError(asrResult.error);
                if (mVASDKFeature.isFeatureRunning()) {
                    mVASDKFeature.setFeatureRunningState(false);
                    ASRCallBackResult endResult = new ASRCallBackResult(1, 0, "error");
                    mDispatcher.addCallbackResult(endResult);
                }

                ASRCallBackResult destroyResult = new ASRCallBackResult(4, 0);
                mDispatcher.addCallbackResult(destroyResult);
                break;
            case 101:
                // Only final text (101) is saved to the text file and marked confirmed;
                // intermediate text (100) is delivered but not saved.
                TransSpeechResult confirmedTransSpeechResult = new TransSpeechResult(true, asrResult.voiceText);
                ((ASRSession)mSession).saveTxt(asrResult.voiceText);

                speechRecognizerListener.onResult(confirmedTransSpeechResult);
                break;
            case 100:
                TransSpeechResult intermediateSpeechResult = new TransSpeechResult(false, asrResult.voiceText);
                speechRecognizerListener.onResult(intermediateSpeechResult);
                break;
            case 3:
                mVASDKFeature.stopSession();
                break;
            case 4:
                mVASDKFeature.destroySession();
                // The result queue is cleared after destroying, so results still waiting are
                // dropped.
                mDispatcher.clearResultQueue();
                break;
            default:
                Log.e(TAG, "handleCallBackResult, unknown call type:" + asrResult.type);
                break;
        }
    }

    @Override
    public void init() {
        super.init();

        ASRDispatcher dispatcher = new ASRDispatcher(mContext, this);
        setDispatcher(dispatcher);
        mDispatcher.init();
        
        // A new listener is made on each init but is registered only when the recorder is created
        // here.
        mASRRecordListener = new ASRRecorderListener(this);
        if (mAudioRecordHelper == null) {
            mAudioRecordHelper = new AudioRecordHelper();
            mAudioRecordHelper.registerRecordListener(mASRRecordListener);
        }
    }

    @Override
    public void deInit() {
        super.deInit();

        // The recorder is released and set to null, so the next init builds and registers a new
        // one.
        if (mAudioRecordHelper != null) {
            mAudioRecordHelper.releaseRecorder();
            mAudioRecordHelper.unregisterRecordListener();
            mAudioRecordHelper = null;
        }

        mDispatcher.deInit();
        // mDispatcher is null from here on, so init must run again before anything that uses it.
        mDispatcher = null;
    }

    @Override
    public int startSessionInternal() {
        boolean isStarted = mAudioRecordHelper.startRecording();
        if (!isStarted) {
            Log.e(TAG, "failed to start recorder ");
            // If recording can't start, the session is destroyed and 106 is returned.
            mVASDKFeature.destroySession();
            return 106;
        }

        // onBegin is not called directly here; it reaches the listener through the queued result
        // with type 0.
        ASRCallBackResult result = new ASRCallBackResult(0, 0);
        mDispatcher.addCallbackResult(result);

        return 0;
    }

    @Override
    public int stopSessionInternal() {
        mAudioRecordHelper.stopRecording();
        return 0;
    }

    @Override
    public int destroySessionInternal() {
        if (mAudioRecordHelper != null) {
            mAudioRecordHelper.stopRecording();
        }

        // The end result carries reason "destroy" and reaches onEnd only if the feature is still
        // marked running.
        ASRCallBackResult result = new ASRCallBackResult(1, 0, "destroy");
        mDispatcher.addCallbackResult(result);

        return 0;
    }

    public RecognizerDataThread(Context context, TransSpeechRecognizer speechRecognizer) {
        super("ASR");
        mContext = context;
        setVASDKFeatureInstance(speechRecognizer);
    }

    public void sendAndSaveData(byte[] buffer, int bufferSize) {
        // Data is dropped unless vaState is 2. Unlike upLoadData, the buffer is saved before it is
        // sent, whether or not the send succeeds.
        if (this.mVASDKFeature.vaState != 2) {
            Log.d(TAG, "session doesn't start, ignore recorder data");
            return ;
        }
        ((ASRSession)mSession).saveBuffer(buffer);
        mDispatcher.sendData(buffer);
    }

    public void sendErrorStatus(int errorCode) {
        Log.e(TAG,"onRecordError, audio recorder error: " + errorCode);
        // Every recorder error becomes an error result with code 25; the recorder's own errorCode
        // is only logged.
        ASRCallBackResult result = new ASRCallBackResult(2, 25);
        mDispatcher.addCallbackResult(result);
    }
}
