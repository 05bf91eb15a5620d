/*
 * Exposes text-to-speech as a lazily created singleton feature on top of TransVAFeature,
 * delegating network and playback work to a TTSDataThread. init() must run first: it installs the
 * TTSDataThread, selects session type 8 and starts the thread, and every method that casts
 * mDataThread relies on it. sendText validates the text, checks that a result listener and a
 * type-8 session exist, stamps a new request ID and hands the text to the data thread. The session
 * hooks keep the static sSessionId in step with the dispatcher's session.
 */
package com.transsion.transvasdk.tts;

import android.content.Context;
import android.util.Log;

import com.transsion.transvasdk.TransVAFeature;
import com.transsion.transvasdk.session.Session;

public class TransSpeechSynthesizer extends TransVAFeature {
    public static final String TAG = "VASports-TransSpeechSynthesizer";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile TransSpeechSynthesizer INSTANCE = null;
    /**
     * Set from the dispatcher in startSessionInternal and reset to "" in destroySessionInternal;
     * static, so every caller shares it.
     */
    public static String sSessionId = "";
    /**
     * Compared against the trimmed text with >=, so the longest accepted text is 1999 characters.
     */
    public static final int MAX_STRING_LEN = 2000;
    private TransSpeechSynthesizer(Context context) {
        super(context,"TTS");
        mContext = context;
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static TransSpeechSynthesizer getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (TransSpeechSynthesizer.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TransSpeechSynthesizer(context);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void deInit() {
        destroySession();
        // The session is destroyed before the data thread is deinitialised.
        mDataThread.deInit();
    }

    @Override
    public int destroySessionInternal() {
        sSessionId = "";
        return 0;
    }

    public boolean getNonstop() {
        return ((TTSDataThread)mDataThread).nonStopMode;
    }

    @Override
    public void init() {
        setDataThread(new TTSDataThread(mContext, this));
        // Type 8 must match the getSession(8) lookup in sendText.
        setSessionType(8);
        mDataThread.init();
    }

    /**
     * Returns 0 when queued, otherwise 305 (null), 306 (too long), 316 (empty after trim), 302 (no
     * listener) or 303 (no session), checked in that order; "   " trims to "" and yields 316.
     */
    public int sendText(String text) {
        if (text == null) {
            Log.e(TAG, "sendText, text is null");
            return 305;
        }
        text = text.trim();
        if (text.length() >= MAX_STRING_LEN) {
            Log.e(TAG, "sendText, length exceeds limit:" + MAX_STRING_LEN + ", len:" + text.length());
            return 306;
        }
        if (text.equals("")) {
            Log.e(TAG, "sendText, text is empty");
            return 316;
        }
        if(mDataThread.getResultListener() == null) {
            Log.e(TAG, "sendText, result listener is null.");
            return 302;
        }
        Session session = mSessionManager.getSession(8);
        if(session == null) {
            Log.e(TAG, "sendText, session is null.");
            return 303;
        }
        // Each accepted text gets a fresh request ID before it is uploaded.
        session.generateRequestID();
        mDataThread.upLoadData(text);
        return 0;
    }

    public boolean setNonstop(boolean nonStopMode) {
        return ((TTSDataThread)mDataThread).setNonStopMode(nonStopMode);
    }

    @Override
    public int startSessionInternal() {
        // Nonstop mode only works with dispatch strategy 0; any other strategy fails with 34 and
        // leaves sSessionId unchanged.
        if(((TTSDataThread)mDataThread).nonStopMode){
            if(mDataThread.getDispatcher().getDispatchStrategy() != 0){
                Log.e(TAG, "tts do not support long text online");
                return 34;
            }
        }
        sSessionId = mDataThread.getDispatcher().getSessionID();
        return 0;
    }

    public void stopPlay() {
        ((TTSDataThread)mDataThread).stopPlay();
    }

    @Override
    public int stopSessionInternal() {
        return 0;
    }

}
