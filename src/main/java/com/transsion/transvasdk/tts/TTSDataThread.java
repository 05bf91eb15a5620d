/*
 * Runs the text-to-speech side of the SDK. It accepts text uploads, forwards them to a
 * TTSDispatcher that picks offline or networked synthesis, and consumes the callback results the
 * dispatcher queues. Those results become listener calls, session control actions and audio handed
 * to a TTSPlayThread. Session start and destroy post begin and end results through the dispatcher,
 * so they pass the same TTSCallbackState filter as backend events. For online synthesis, a delayed
 * runnable on the shared VAHandler acts as a network watchdog that stream events re-arm and
 * cancel.
 */
package com.transsion.transvasdk.tts;

import android.content.Context;
import android.util.Log;

import com.transsion.transvasdk.CallBackResult;
import com.transsion.transvasdk.DataThread;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.session.Session;
import com.transsion.transvasdk.utils.DebugMode;
import com.transsion.transvasdk.utils.VAHandler;

public class TTSDataThread extends DataThread<String> {

    private TTSPlayThread mAudioPlayer;

    /**
     * Watchdog posted by sendTTSNetworkTimeoutRunnable; it is null when none is scheduled.
     */
    private Runnable mNetworkTimeoutRunnable;
    private Context mContext;
    /**
     * Read directly by TTSCallbackState and TTSDispatcher. It is set through setNonStopMode and
     * cleared by init and destroySessionInternal.
     */
    public boolean nonStopMode=false;


    public TTSDataThread(Context context, TransSpeechSynthesizer transSpeechSynthesizer) {
        super("TTS");
        mContext = context;
        setVASDKFeatureInstance(transSpeechSynthesizer);
    }

    @Override
    public void deInit() {
        super.deInit();
        // Both fields are null after teardown, so any method that uses them throws
        // NullPointerException until init runs again.
        mDispatcher.deInit();
        mAudioPlayer.deInit();
        mAudioPlayer = null;
        mDispatcher = null;
    }

    @Override
    public int destroySessionInternal() {
        mAudioPlayer.destroySession();
        // This end result with reason "destroy" goes through the callback filter, which drops it
        // if the session has already ended.
        TTSCallBackResult destroyResult = new TTSCallBackResult(1, 0, "destroy");
        mDispatcher.addCallbackResult(destroyResult);
        nonStopMode = false;
        return 0;
    }

    @Override
    public void handleCallBackResult(CallBackResult cbResult) {
        TTSCallBackResult result = (TTSCallBackResult) cbResult;
        if (DebugMode.DEBUG_TTS) {
            Log.d(TAG, "handleCallBackResult type:" + result.type + ", ft running:" + mVASDKFeature.isFeatureRunning());
        }
        Session session;
        switch (result.type) {
            case 0:
                // begin
                session = this.mSession;
                if (session != null) {
                    // Begin is reported only when a session object exists. Marking the feature as
                    // running lets the gated callbacks below be delivered.
                    mListener.onBegin(session.getSessionID());
                    mVASDKFeature.setFeatureRunningState(true);
                }
                break;
            case 1:
                // end
                if (mVASDKFeature.isFeatureRunning()) {
                    mVASDKFeature.setFeatureRunningState(false);
                    mListener.onEnd(result.reason);
                }
                // Outside nonStopMode the end closes the session, so still-queued results are
                // discarded; in nonStopMode they are kept for the ongoing session.
                if (!nonStopMode) {
                    mDispatcher.clearResultQueue();
                }
                break;
            case TTSCallBackResult.TTS_CB_RESULT_PLAY:
                //播放开始
                if (mVASDKFeature.isFeatureRunning()) {
                    ((TransSynthesizerListener) mListener).onPlay();
                }
                break;
            case TTSCallBackResult.TTS_CB_RESULT_ON_RANGE_START:
                //播放一小段开始比如每个词
                if (mVASDKFeature.isFeatureRunning()) {
                    ((TransSynthesizerListener) mListener).onRangeStart(this.mSession.getSessionID(), result.start, result.end);
                }
                break;
            case TTSCallBackResult.TTS_CB_RESULT_ON_PLAY_END:
                //播放结束
                if (mVASDKFeature.isFeatureRunning()) {
                    ((TransSynthesizerListener) mListener).onPlayEnd();
                }
                break;
            case TTSCallBackResult.TTS_CB_GOOGLE_DONE:
                //合成结束
                if (mVASDKFeature.isFeatureRunning()) {
                    ((TransSynthesizerListener) mListener).onSynthesizeDone();
                }
                break;
            case TTSCallBackResult.TTS_CB_CLEAR_PLAYER_CACHE:
                // The player cache is cleared whether or not the feature is running.
                mAudioPlayer.clearCachedAudio();
                break;

            case 2:
                // error
                if (mVASDKFeature.isFeatureRunning()) {
                    mListener.onError(result.error);
                }
                break;
            case 4:
                // session destroyed
                mVASDKFeature.destroySession();
                break;
            case 3:
                // session stop
                mVASDKFeature.stopSession();
                break;
            case TTSCallBackResult.TTS_CB_RESULT_STREAM_STARTED:
            case TTSCallBackResult.TTS_CB_RESULT_STREAM_DATA:
            case TTSCallBackResult.TTS_CB_RESULT_STREAM_END:
                // Audio chunks are also kept in the session's buffer before they are played.
                if (result.type == TTSCallBackResult.TTS_CB_RESULT_STREAM_DATA) {
                    session = this.mSession;
                    if (session != null) {
                        ((TTSSession) session).saveAudioBuffer(((TTSStreamData) result.data).data);
                    }
                }
                // Stream end reports onSynthesizeDone without checking the running flag, unlike
                // the TTS_CB_GOOGLE_DONE case.
                if (result.type == TTSCallBackResult.TTS_CB_RESULT_STREAM_END) {
                    ((TransSynthesizerListener) mListener).onSynthesizeDone();
                }
                // All three stream types cast data to TTSStreamData and hand it to the player.
                mAudioPlayer.addTTSStreamDataAndPlay((TTSStreamData) result.data);
                break;
            default:
                // Types that have no case here, such as TTS_CB_RESULT_WAV and TTS_CB_RESULT_PCM,
                // are only logged.
                Log.e(TAG, "handleCallBackResult, unknown callback type:" + result.type);
                break;
        }
    }

    @Override
    public void init() {
        super.init();
        TTSDispatcher dispatcher = new TTSDispatcher(mContext, this);
        setDispatcher(dispatcher);
        mDispatcher.init();
        mAudioPlayer = new TTSPlayThread(dispatcher);
        mAudioPlayer.init();
        nonStopMode = false;

    }

    public boolean isOffline() {
        // Strategy 0 is the pure offline path in TTSDispatcher, which uses no network watchdog.
        return mDispatcher.getDispatchStrategy() == 0;
    }

    public void removeTTSNetworkTimeoutRunnable() {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "removeTTSNetworkTimeoutRunnable");
        }
        // Offline synthesis never arms the watchdog, so there is nothing to cancel.
        if (isOffline()) {
            Log.d(TAG, "offline mode, ignore network time runnable");
            return;
        }

        if (null != mNetworkTimeoutRunnable) {
            VAHandler.getInstance().getHandler().removeCallbacks(mNetworkTimeoutRunnable);
            mNetworkTimeoutRunnable = null;
        }
    }

    public void resetTTSDataThreadDownstreamTimeout(int type) {
        // Slides the watchdog: each start or data frame re-arms it for a full timeout, and the end
        // frame cancels it. The limit therefore applies to the gap between frames, not to the
        // whole synthesis.
        switch (type) {
            case TTSCallBackResult.TTS_CB_RESULT_STREAM_STARTED:
            case TTSCallBackResult.TTS_CB_RESULT_STREAM_DATA:
            if (DebugMode.DEBUG) {
            Log.d(TAG, "wait for next tts downstream frame, reset timeout.");
        }
            sendTTSNetworkTimeoutRunnable();
            break;
            case TTSCallBackResult.TTS_CB_RESULT_STREAM_END:
            if (DebugMode.DEBUG) {
            Log.d(TAG, "tts downstream ends, delete timeout.");
        }
            removeTTSNetworkTimeoutRunnable();
            break;
            default:
            if (DebugMode.DEBUG) {
            Log.d(TAG, "rest timeout unsupported type: " + type);
        }
            break;
        }
    }

    public void sendTTSNetworkTimeoutRunnable() {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "sendTTSNetworkTimeoutRunnable");
        }
        if (isOffline()) {
            Log.d(TAG, "offline mode, ignore network time runnable");
            return;
        }
        // Any pending watchdog is cancelled before a new one is posted, so this method leaves at
        // most one scheduled.
        if (null != mNetworkTimeoutRunnable) {
            removeTTSNetworkTimeoutRunnable();
        }
        mNetworkTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "network timeout, network error callback");
                // On expiry, an error (type 2, code 36, reason "net_timeout") enters the callback
                // filter. Outside nonStopMode it becomes error, destroy and end; in nonStopMode
                // code 36 is ignored.
                TTSCallBackResult result = new TTSCallBackResult(2,
                        36, "net_timeout");
                mDispatcher.addCallbackResult(result);
                mNetworkTimeoutRunnable = null;
            }
        };
        // The configured timeout is multiplied by 1000 because postDelayed takes milliseconds; a
        // setting of 5 fires after 5000 ms.
        VAHandler.getInstance().getHandler().postDelayed(mNetworkTimeoutRunnable,
                TransVASDK.getVAConfig().getNetworkTimeout() * 1000);
    }

    public boolean setNonStopMode(boolean nonStopMode) {
        boolean ret = false;
        // The mode changes only when mThreadSessionState is 5; otherwise an existing session is
        // logged and false is returned.
        if (mThreadSessionState == 5) {
            if (DebugMode.DEBUG_TTS) {
                Log.d(TAG, "set nonStopMode");
            }
            this.nonStopMode = nonStopMode;
            ret = true;
        } else {
            Log.e(TAG, "session exist, can not change nonStopMode");
        }
        return ret;
    }

    @Override
    public int startSessionInternal() {
        // This begin result (type 0, error 0) opens TTSCallbackState's gate; results posted before
        // it are dropped.
        mAudioPlayer.startSession();
        TTSCallBackResult beginResult = new TTSCallBackResult(0,
                0);
        mDispatcher.addCallbackResult(beginResult);
        return 0;
    }

    public void stopPlay() {
        TTSDispatcher dispatcher = (TTSDispatcher) this.mDispatcher;
        // When a third-party engine is configured, stopping goes to the dispatcher instead of the
        // local player.
        if (TransVASDK.getVAConfig().getUseThirdTTS()) {
            dispatcher.stopPlay();
        } else {
            mAudioPlayer.stopPlay();
        }
    }

    @Override
    public int stopSessionInternal() {
        // In nonStopMode an explicit end is queued, which TTSCallbackState delivers without
        // closing the session.
        if (nonStopMode) {
            TTSCallBackResult endResult = new TTSCallBackResult(1,
                    0);
            mDispatcher.addCallbackResult(endResult);
        }
        mAudioPlayer.stopSession();
        return 0;
    }

    @Override
    public int upLoadData(String data) {
        int ret = 0;
        // Text is accepted only while mThreadSessionState is 1; otherwise 314 is returned and
        // nothing is sent.
        if (mThreadSessionState != 1) {
            Log.e(TAG, "fatal error, tts session state error");
            ret = 314;
        } else {
            // The text is stored in the session before dispatch. Without a session, 303 is
            // returned and the dispatcher is never called.
            TTSSession ttsSession=(TTSSession) this.mSession;
            if (ttsSession!=null)
            {
                ttsSession.saveText(data);
            } else{
                Log.e(TAG, "fatal error, TTS session is null");
                return 303;
            }
            mDispatcher.sendData(data);
        }
        return ret;
    }
}
