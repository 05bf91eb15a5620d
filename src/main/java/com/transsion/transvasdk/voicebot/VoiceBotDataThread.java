/*
 * Runs the voice bot's recording side: it turns microphone (or test-file) audio into session
 * input, hands it to VoiceBotDispatcher, and turns queued callback results into listener calls.
 * startSessionInternal starts transcription and the recorder, then queues a manual type-0 result.
 * Recorder callbacks reach sendAndSaveData or vadProcessAndSend, which save each buffer to the
 * session and forward it with a VAD action. handleCallBackResult maps each callback type to the
 * listener and arms or cancels the begin and network timers posted on the shared VAHandler
 * handler. The static flags oneshot and nluFeatureOnly are shared by every instance and are reset
 * on init and deInit.
 */
package com.transsion.transvasdk.voicebot;

import android.content.Context;
import android.util.Log;

import com.transsion.transvasdk.CallBackResult;
import com.transsion.transvasdk.DataThread;
import com.transsion.transvasdk.TransVAFeature;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.asr.TransSpeechResult;
import com.transsion.transvasdk.nlu.TransNLUResult;
import com.transsion.transvasdk.recorder.AudioRecordHelper;
import com.transsion.transvasdk.recorder.VADNeural;
import com.transsion.transvasdk.test.AudioDataDispenser;
import com.transsion.transvasdk.tts.TTSStreamData;
import com.transsion.transvasdk.utils.AudioRange;
import com.transsion.transvasdk.utils.DebugMode;
import com.transsion.transvasdk.utils.VAHandler;

public class VoiceBotDataThread extends DataThread<byte[]> {
    public static final String TAG = "VASports-VBDataThread";
    private AudioRecordHelper mAudioRecordHelper;
    private VADNeural mVAD;
    /**
     * Copied from TransVASDK.forTest at construction; when true, audio comes from an
     * AudioDataDispenser and the AudioRecordHelper is never started or stopped.
     */
    private boolean forTest = false;
    /**
     * Set once any partial or final ASR text arrives and passed to the VAD on each buffer;
     * startRecording clears it.
     */
    private boolean hasAsrResult;

    public static boolean oneshot;

    /**
     * Set by stopRecording so late buffers are dropped by vadProcessAndSend; startRecording clears
     * it.
     */
    private boolean ignoreRecordData;
    /**
     * Static, so VoiceBotDispatcher.isNLUFeatureOnly reads this same value; in this mode no
     * recording starts and text queries go through nluQuery.
     */
    public static boolean nluFeatureOnly;

    private VoiceBotRecordListener mVBotRecordListener;
    private AudioDataDispenser mAudioDataDispenser;

    /**
     * True only between a successful startRecording and the next stopRecording or session
     * teardown.
     */
    private boolean recording;

    /**
     * Each timer is one fixed instance, so removeCallbacks cancels exactly what postDelayed
     * queued.
     */
    private final Runnable mNetworkTimeoutWaitingRunnable = new NetworkTimeoutWaitingRunnable();
    private final Runnable mNetworkTimeoutRunnable = new NetworkTimeoutRunnable();
    private final Runnable mBeginTimeoutRunnable = new BeginTimeoutRunnable();

    private Context mContext;

    public VoiceBotDataThread(Context context, TransVAFeature feature) {
        super("VoiceBot");
        forTest = TransVASDK.forTest;
        mContext = context;
        setVASDKFeatureInstance(feature);
    }

    @Override
    public void init() {
        super.init();
        oneshot = true;
        nluFeatureOnly = false;

        // The dispatcher is built here and not in the constructor, so every init gets a fresh one
        // that deInit later discards.
        setDispatcher(new VoiceBotDispatcher(mContext, this));
        mDispatcher.init();

        mVAD = new VADNeural();
        mVBotRecordListener = new VoiceBotRecordListener(this);
        // The recorder helper survives repeated init calls; only deInit nulls it, so the listener
        // is registered once per helper.
        if (mAudioRecordHelper == null) {
            mAudioRecordHelper = new AudioRecordHelper();
            mAudioRecordHelper.registerRecordListener(mVBotRecordListener);
        }
    }

    @Override
    public void deInit() {
        super.deInit();
        oneshot = true;
        nluFeatureOnly = false;

        // The recorder is released and unregistered before the dispatcher is shut down, so no new
        // buffers reach a dispatcher being torn down.
        mAudioRecordHelper.releaseRecorder();
        mAudioRecordHelper.unregisterRecordListener();
        mAudioRecordHelper = null;

        mDispatcher.deInit();
        mDispatcher = null;

        mVAD = null;
    }

    @Override
    public int startSessionInternal() {
        if (!nluFeatureOnly) {
            if (DebugMode.DEBUG)
                Log.d(TAG, "startSessionInternal func, !nluFeatureOnly");
            // Forced to false so startRecording does not take its already-recording early return.
            recording = false;
            ((VoiceBotDispatcher) mDispatcher).startTranscription();
            startRecording();
        }
        // Marked manual so VoiceBotDispatcher.interceptCallback never swallows it;
        // handleCallBackResult answers type 0 with onBegin and a timer.
        CallBackResult result = new VoiceBotCallBackResult(0, 0);
        result.manual = true;
        mDispatcher.addCallbackResult(result);
        // In test mode the dispenser feeds the named test file to the same record listener that
        // the microphone would use.
        if (forTest) {
            try {
                mAudioDataDispenser = new AudioDataDispenser(TransVoiceBot.TestFileName, ((TransVoiceBot) mVASDKFeature));
                mAudioDataDispenser.setRecordListener(mVBotRecordListener);
                mAudioDataDispenser.startSending();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public synchronized int stopSessionInternal() {
        if (!nluFeatureOnly) {
            if (DebugMode.DEBUG)
                Log.d(TAG, "stopSessionInternal func, !nluFeatureOnly");
            stopRecording();
            // Reset whatever stopRecording returned, so destroySessionInternal will not try to
            // stop this recording again.
            recording = false;
            ((VoiceBotDispatcher) mDispatcher).stopTranscription(false);
        }
        return 0;
    }


    @Override
    public synchronized int destroySessionInternal() {
        if (forTest) {
            if (mAudioDataDispenser != null) {
                try {
                    mAudioDataDispenser.stopSending();
                    mAudioDataDispenser = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Only a session still recording is stopped here, with stopTranscription(true) marking the
        // stop as a destroy.
        if (recording) {
            if (DebugMode.DEBUG)
                Log.d(TAG, "destroySessionInternal func, !nluFeatureOnly");
            stopRecording();
            recording = false;
            ((VoiceBotDispatcher) mDispatcher).stopTranscription(true);

        }
        // Type 1 with reason "destroy" makes handleCallBackResult report onEnd and clear the
        // result queue.
        CallBackResult result = new VoiceBotCallBackResult(1, 0, "destroy");
        result.manual = true;
        mDispatcher.addCallbackResult(result);
        return 0;
    }

    @Override
    public int upLoadData(byte[] data) {
        return 0;
    }

    @Override
    public void handleCallBackResult(CallBackResult result) {
        TransVoiceBotListener listener = (TransVoiceBotListener) mListener;
        VoiceBotCallBackResult cbk = (VoiceBotCallBackResult) result;

        if (DebugMode.DEBUG_VOICE_BOT)
            Log.i(TAG, "handleCallBackResult, type:" + cbk.type + ", feature run:" + mVASDKFeature.isFeatureRunning());

        // Type 0: NLU-only sessions arm the network timer, recording sessions arm the begin timer,
        // then onBegin is sent and the feature is marked running.
        if (cbk.type == 0) {
            if (mSession != null) {
                if (nluFeatureOnly) {
                    sendNetworkTimeoutRunnable();
                } else {
                    sendResultBeginTimeoutRunnable();
                }
                listener.onBegin(mSession.getSessionID());
                mVASDKFeature.setFeatureRunningState(true);
            }
        } else if (cbk.type == 1) {
            // onEnd and the cache clear happen only once per run because running is cleared first;
            // the result queue is cleared even when not running.
            if (mVASDKFeature.isFeatureRunning()) {
                mVASDKFeature.setFeatureRunningState(false);
                removeNetworkTimeoutRunnable();
                removeBeginTimeoutRunnable();
                listener.onEnd(cbk.reason);
                mDispatcher.clearAudioCache();
            }
            mDispatcher.clearResultQueue();
        } else if (cbk.type == 5) {
            if (nluFeatureOnly) {
                ((VoiceBotDispatcher) mDispatcher).nluQueryInternal();
            }

        } else if (cbk.type == 2) {
            if (mVASDKFeature.isFeatureRunning()) {
                listener.onError(cbk.error);
            }
        } else if (cbk.type == 100) {
            if (mSession != null) {
                listener.onASRBegin(mSession.getSessionID());
            }
        } else if (cbk.type == 101) {
            listener.onASREnd();

        } else if (cbk.type == 102) {
            if (mSession != null) {
                listener.onNLUBegin(mSession.getSessionID());
            }
        } else if (cbk.type == 103) {
            listener.onNLUEnd();
        } else if (cbk.type == 4) {
            int errorCode = cbk.error;
            ((VoiceBotDispatcher) mDispatcher).setError(errorCode);
            mVASDKFeature.destroySession();
        } else if (cbk.type == 3) {
            // Type 3 stops the session and arms the network timer that waits for the final result;
            // only "begin_vad" and "end_vad" produce a VAD callback, so "exceed_record_time"
            // reports none.
            if (mVASDKFeature.isFeatureRunning()) {
                sendNetworkTimeoutRunnable();
                mVASDKFeature.stopSession();
                if ("begin_vad".equals(cbk.reason)) {
                    listener.onVADResult(0);
                } else if ("end_vad".equals(cbk.reason)) {
                    listener.onVADResult(1);
                }
            }

        } else if (cbk.type == 104) {
            // Partial ASR text goes out with the final flag false; types 112 and 113 are reported
            // the same way.
            hasAsrResult = true;
            listener.onASRResult(new TransSpeechResult(false, cbk.voiceText));
        } else if (cbk.type == 112 || cbk.type == 113) {
            hasAsrResult = true;
            listener.onASRResult(new TransSpeechResult(false, cbk.voiceText));

        } else if (cbk.type == 105) {
            // Final ASR text is saved to the session before the listener sees it with the final
            // flag true.
            if (mSession != null) {
                ((VoiceBotSession) mSession).saveASRTxtResult(cbk.voiceText);
                listener.onASRResult(new TransSpeechResult(true, cbk.voiceText));
                if (DebugMode.DEBUG)
                    Log.d("tag_for_asr_result_check", cbk.voiceText);
            }

        } else if (cbk.type == 106) {
            if (mSession != null) {
                // NLU results in recording mode cancel the begin timer and are kept as the local
                // pre-NLU and in the session; NLU-only mode ignores this type.
                if (!nluFeatureOnly) {
                    removeBeginTimeoutRunnable();
                    ((VoiceBotDispatcher) mDispatcher).setLocalPreNlu(cbk.jsonObject.toString());
                    ((VoiceBotSession) mSession).saveNLUJsonResult(cbk.jsonObject.toString());
                    listener.onNLUResult(new TransNLUResult(cbk.jsonObject));
                }
            }
        } else if (cbk.type == 107) {
            // A text-query answer cancels both network timers before reaching the listener.
            removeNetworkTimeoutRunnable();
            ((VoiceBotDispatcher) mDispatcher).setLocalPreNlu(cbk.jsonObject.toString());
            listener.onNLUTextQuery(new TransNLUResult(cbk.jsonObject));
        } else if (cbk.type == 111) {
            listener.onPlayFinished();
        } else if (cbk.type == 108
                || cbk.type == 109
                || cbk.type == 110) {
            // only the streamed TTS output is saved to the session
            if (cbk.type == 109) {
                if (mSession != null) {
                    ((VoiceBotSession) mSession).saveBufferStreamOutput(((TTSStreamData) cbk.data).data);
                }
            }
        } else if (cbk.type == 115) {
            // The level computed in sendAndSaveData is carried in the field that error results
            // use, and is reported only while the feature runs.
            if (mVASDKFeature.isFeatureRunning())
                listener.onASRRange(cbk.error);
        } else {
            Log.e(TAG, new StringBuilder("handleCallBackResult, unknown callback type:").append(cbk.type).toString());
        }
    }

    public void sendAndSaveData(byte[] inData, int orgState/*not used*/) {
        // Buffers are dropped unless vaState is 2, so recorder data that arrives before or after a
        // session does nothing.
        if (mVASDKFeature.vaState != 2) {
            Log.w(TAG, "session doesn't start, ignore recorder data");
            return;
        }
        VoiceBotSession voiceBotSession = (VoiceBotSession) mSession;
        if (voiceBotSession != null) {
            voiceBotSession.saveBufferInput(inData);
        }

        // The VAD action is computed per buffer and sent with it; a result of 1 also queues a
        // type-115 level callback.
        int vadAction = mVAD.vadProcess(16000, inData, hasAsrResult);
        if (DebugMode.DEBUG_VAD)
            Log.d(TAG, "vad detect action: " + vadAction);
        VoiceBotDispatcher voiceBotDispatcher = (VoiceBotDispatcher) mDispatcher;
        voiceBotDispatcher.sendData(inData, vadAction);
        if (vadAction == 1) {
            int range = AudioRange.calRange(inData);
            VoiceBotCallBackResult result = new VoiceBotCallBackResult(115, range);
            mDispatcher.addCallbackResult(result);
        }
    }

    public void vadProcessAndSend(byte[] inData, int orgState) {
        // Unlike sendAndSaveData, this path skips the VAD and also honours ignoreRecordData.
        if (mVASDKFeature.vaState != 2 || ignoreRecordData) {
            Log.d(TAG, "ignore recorder data, session state:" + mVASDKFeature.vaState + ", ignoreRecordData:" + ignoreRecordData);
            return;
        }
        ((VoiceBotSession) mSession).saveBufferInput(inData);
        if (DebugMode.DEBUG_VAD)
            Log.d(TAG, "vad detect action: -1");
        if (!mDispatcher.sendData(inData)) {
            // A send failure counts as an error (code 24) only while mThreadSessionState is 1; in
            // other states it is only logged.
            if (mThreadSessionState != 1) {
                Log.d(TAG, "audio recorder data arrive when thread not started, ignore error.");
            }else {
                Log.e(TAG, "onRecordData, failed to send audio recorder data.");
                VoiceBotCallBackResult result = new VoiceBotCallBackResult(2, 24);
                mDispatcher.addCallbackResult(result);
            }
        }
    }

    /**
     * The recorder's own code is only logged; the listener always receives error 25.
     */
    public void sendErrorStatus(int errorCode) {
        Log.e(TAG, "onRecordError, audio recorder error: " + errorCode);
        VoiceBotCallBackResult result = new VoiceBotCallBackResult(2, 25);
        mDispatcher.addCallbackResult(result);
    }

    public void recorderEnd() {
        // Null-checked because deInit clears mDispatcher while the recorder may still call back.
        if (mDispatcher != null)
            ((VoiceBotDispatcher) mDispatcher).recordEnd();
    }

    public void setIgnoreRecordData(boolean ignoreRecordData) {
        this.ignoreRecordData = ignoreRecordData;
    }

    /**
     * Long timeouts are split into two steps. With a 12 s config, 12000 ms is over 5000, so the
     * waiting runnable fires at 5000 ms with error 37 and posts the final one for 7000 ms more.
     * With 4 s, the final runnable fires directly at 4000 ms.
     */
    private void sendNetworkTimeoutRunnable() {
        long timeout = TransVASDK.getVAConfig().getNetworkTimeout() * 1000L;
        // Removing first keeps at most one pending network timer.
        removeNetworkTimeoutRunnable();
        if (timeout > 5000) {
            Log.d(TAG, "send Network Timeout waiting Runnable timeout: 5000ms");
            VAHandler.getInstance().getHandler().postDelayed(mNetworkTimeoutWaitingRunnable, 5000);
        } else {
            Log.d(TAG, "sendNetworkTimeoutRunnable timeout: " + timeout + "ms");
            VAHandler.getInstance().getHandler().postDelayed(mNetworkTimeoutRunnable, timeout);
        }
    }

    private void sendResultBeginTimeoutRunnable() {
        // Uses the record time limit, e.g. 10 s gives 10000 ms before a type-3
        // "exceed_record_time" result is queued.
        long timeout = TransVASDK.getVAConfig().getRecordTimeLimit() * 1000L;
        removeBeginTimeoutRunnable();
        Log.d(TAG, "sendResultBeginTimeoutRunnable timeout: " + timeout + "ms");
        VAHandler.getInstance().getHandler().postDelayed(mBeginTimeoutRunnable, timeout);
    }

    private void removeNetworkTimeoutRunnable() {
        Log.d(TAG, "removeNetworkTimeoutRunnable");
        VAHandler.getInstance().getHandler().removeCallbacks(mNetworkTimeoutWaitingRunnable);
        VAHandler.getInstance().getHandler().removeCallbacks(mNetworkTimeoutRunnable);
    }

    private void removeBeginTimeoutRunnable() {
        Log.d(TAG, "removeBeginTimeoutRunnable");
        VAHandler.getInstance().getHandler().removeCallbacks(mBeginTimeoutRunnable);

    }

    private int startRecording() {
        if (recording) {
            Log.d(TAG, "recorder has been recording");
            return 0;
        }
        // Starts only when mThreadSessionState is 0; otherwise returns 404 and recording stays
        // false.
        if (mThreadSessionState != 0) {
            Log.d(TAG, "Thread session is not starting");
            return 404;
        }
        mVAD.startSession();
        // In test mode the real recorder is skipped but the VAD session and flags are still set
        // up.
        if (!forTest && !mAudioRecordHelper.startRecording()) {
            Log.e(TAG, "failed to start recorder");
            return 404;
        }
        recording = true;
        ignoreRecordData = false;
        hasAsrResult = false;
        return 0;
    }

    private int stopRecording() {
        if (recording) {
            Log.i(TAG, "stopRecording, recorder is recording");
            // A recording can only be stopped while mThreadSessionState is 2 or 4; otherwise 405
            // is returned and the recorder keeps running.
            if (!(mThreadSessionState == 2 || 4 == mThreadSessionState)) {
                Log.d(TAG, "Thread session is not stopping");
                return 405;
            }
            // Set before the recorder stops so buffers still in flight are dropped.
            ignoreRecordData = true;
            if (!forTest)
                mAudioRecordHelper.stopRecording();
            mVAD.stopSession();
            recording = false;
        }
        return 0;
    }

    private void vadPointCheckAndSend(byte[] inData) {
        if (DebugMode.DEBUG_VAD)
            Log.d(TAG, "vad detect action: -1");
        ((VoiceBotDispatcher) mDispatcher).sendData(inData, -1);
    }

    public int findVADCutOff() {

        return 0;
    }

    /**
     * Returns false in both modes; the NLU-only check only adds a log line.
     */
    public boolean playAnswer() {
        if (nluFeatureOnly) {
            Log.d(TAG, "playAnswer func, nluFeatureOnly, return");
        }

        return false;
    }

    /**
     * Returns false in NLU-only mode and true otherwise, without touching playback.
     */
    public boolean stopPlayAnswer() {
        if (nluFeatureOnly) {
            Log.d(TAG, "stopPlayAnswer func, nluFeatureOnly, return");
            return false;
        }
        return true;
    }

    /**
     * False before init or after deInit, when no VAD object exists.
     */
    public boolean initVAD() {
        if (mVAD == null) {
            return false;
        }
        return mVAD.init();
    }

    public void deInitVAD() {
        if (mVAD == null) {
            return;
        }
        mVAD.deInit();

    }

    /**
     * Returns 409 when not in NLU-only mode, 408 without a listener, and 407 without a session;
     * otherwise the dispatcher's result.
     */
    public int nluQuery(String param) {
        if (!nluFeatureOnly) {
            Log.d(TAG, "sendText func, !nluFeatureOnly");
            return 409;
        } else {
            if (mListener == null) {
                Log.e(TAG, "sendText, result listener is null.");
                return 408;
            }
            if (mSession == null) {
                Log.e(TAG, "sendText, session is null.");
                return 407;
            }
            return ((VoiceBotDispatcher) mDispatcher).nluQuery(param);
        }
    }

    public class BeginTimeoutRunnable implements Runnable {
        private BeginTimeoutRunnable() {}

        @Override
        public void run() {
            Log.d(TAG, "session begin timeout, session stop callback");
            // Reaches handleCallBackResult as type 3, which stops the session without a VAD
            // callback.
            VoiceBotCallBackResult result = new VoiceBotCallBackResult(3, 0, "exceed_record_time");
            mDispatcher.addCallbackResult(result);
        }
    }


    public class NetworkTimeoutWaitingRunnable implements Runnable {
        private NetworkTimeoutWaitingRunnable() {}

        @Override
        public void run() {
            Log.e(TAG, "network timeout, still in process");
            // Reports error 37 but leaves the session alone; the final error 36 comes later from
            // mNetworkTimeoutRunnable.
            VoiceBotCallBackResult result = new VoiceBotCallBackResult(2, 37, "net_timeout");
            mDispatcher.addCallbackResult(result);
            // The remaining wait, so both steps together add up to the configured network timeout.
            long timeout = TransVASDK.getVAConfig().getNetworkTimeout() * 1000L - 5000L;
            Log.d(TAG, "sendNetworkTimeout: " + timeout + "ms");
            VAHandler.getInstance().getHandler().postDelayed(mNetworkTimeoutRunnable, timeout);
        }
    }

    public class NetworkTimeoutRunnable implements Runnable {
        private NetworkTimeoutRunnable() {}

        @Override
        public void run() {
            Log.e(TAG, "network timeout, network error callback");
            VoiceBotCallBackResult result = new VoiceBotCallBackResult(2, 36, "net_timeout");
            mDispatcher.addCallbackResult(result);
        }
    }
}
