/*
 * Exposes the voice-bot feature as a lazily built singleton on top of TransVAFeature, installing a
 * VoiceBotDataThread as its data thread in init and tearing it down in deInit. The session start,
 * stop and destroy hooks do nothing here. Text queries go to ModelInterceptor, offline pair
 * sorting to NluInterface, and answer playback to the data thread. The NLU-only and oneshot
 * switches are static flags on VoiceBotDataThread that are accepted only in certain vaState
 * values.
 */
package com.transsion.transvasdk.voicebot;

import android.content.Context;
import android.util.Log;

import com.transsion.transvasdk.TransVAFeature;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.nlu.offline.regex.ExtractedResult;
import com.transsion.transvasdk.nlu.offline.sdk_interface.NluInterface;
import com.transsion.transvasdk.utils.DebugMode;
import com.transsion.transvasdk.utils.NetworkStateObserver;
import com.transsion.transvasdk.utils.VaSdkMode;
import com.transsion.transvasdk.voicebot.model.ModelInterceptor;

import java.util.List;

public class TransVoiceBot extends TransVAFeature {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile TransVoiceBot INSTANCE = null;
    public static final String TAG = "VASports-VoiceBot";
    public VoiceBotDataThread voiceBotDataThread;

    public static String TestFileName = "";

    // **** public api ****//
    public static TransVoiceBot getInstance(Context context) {
        // The outer check keeps later calls lock-free; the inner check stops two racing first
        // callers from each building an instance. Only the first caller's Context is kept.
        if (INSTANCE == null) {
            synchronized (TransVoiceBot.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TransVoiceBot(context);
                }
            }
        }
        return INSTANCE;
    }

    public TransVoiceBot(Context context) {
        super(context, "VoiceBot");
    }

    public void setTestWavFile(String name) {
        TestFileName = name;
    }

    //send text for test, 19 when online mode has no network
    public int sendText(String text) {
        // Only online mode checks the network; other modes forward the text even when offline. A 0
        // return means the text was handed on, not that a result arrived.
        if ((TransVASDK.getVaSdkMode() == VaSdkMode.SDK_ONLINE) &&
                !NetworkStateObserver.getInstance().getNetworkState()) {
            return 19;
        }
        ModelInterceptor.getInstance().sendData(text);
        return 0;
    }

    //sort pairs with the offline NLU
    public List<ExtractedResult> sortPairs(String query) {
        return NluInterface.getInstance(mContext, TransVASDK.getLanguage()).sortPairs(query);
    }

    @Override
    public void init() {
        // setDataThread registers the thread before init is called on it through mDataThread.
        voiceBotDataThread = new VoiceBotDataThread(mContext, this);
        setDataThread(voiceBotDataThread);
        setSessionType(4);
        mDataThread.init();
    }

    @Override
    public void deInit() {
        // The session is destroyed while the data thread still exists; after the thread is
        // dropped, init must run again before playAnswer or stopPlayAnswer.
        destroySession();
        mDataThread.deInit();
        mDataThread = null;
    }

    //nothing to do here
    @Override
    public int startSessionInternal() {
        return 0;
    }

    @Override
    public int stopSessionInternal() {
        return 0;
    }

    //nothing to do here
    @Override
    public int destroySessionInternal() {
        return 0;
    }

    public boolean playAnswer() {
        return ((VoiceBotDataThread)mDataThread).playAnswer();
    }

    public boolean stopPlayAnswer() {
        return ((VoiceBotDataThread)mDataThread).stopPlayAnswer();
    }

    // nlu only feature, will not do asr&vad
    // caution: do before start session
    public boolean setNLUOnly(boolean enable) {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "setNLUFeatureOnly func: " + enable);
        }

        // Only vaState 0, 4, 6 or 8 is accepted; any other value logs an error, returns false and
        // leaves the flag unchanged.
        if (vaState != 0 &&
                vaState != 4 &&
                vaState != 6 &&
                vaState != 8) {
            Log.e(TAG, "vb state:" + vaState + " , can't call setNLUFeatureOnly");
            return false;
        }
        // Static on VoiceBotDataThread, so it affects every instance and steers
        // VoiceBotCallBackState onto its NLU-only path.
        VoiceBotDataThread.nluFeatureOnly = enable;
        return true;
    }

    public boolean getNLUOnly() {
        return VoiceBotDataThread.nluFeatureOnly;
    }

    // oneshot feature
    // caution: do before start session
    public boolean setOneshot(boolean enable) {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "setFeatureOneshot func: " + enable);
        }
        // Stricter than setNLUOnly: vaState 8 is rejected here.
        if (vaState != 0 &&
                vaState != 4 &&
                vaState != 6) {
            Log.e(TAG, "vb state:" + vaState + " , can't call setFeatureOneshot");
            return false;
        }
        // Also static; VoiceBotCallBackState reads it to close the session after the first NLU
        // result.
        VoiceBotDataThread.oneshot = enable;
        return true;
    }

    public boolean getOneshot() {
        return VoiceBotDataThread.oneshot;
    }
}
