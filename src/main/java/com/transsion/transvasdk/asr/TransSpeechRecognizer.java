/*
 * Entry point for speech recognition, shared through a lazily created singleton. init builds a
 * RecognizerDataThread, sets session type 1 and initializes the thread. startSessionInternal
 * refuses to start without RECORD_AUDIO permission. sendAudioBuffer passes audio supplied by the
 * app to the thread, but only after checking that a result listener and a session exist.
 */
package com.transsion.transvasdk.asr;

import android.content.Context;
import android.util.Log;

import com.transsion.transvasdk.TransVAFeature;
import com.transsion.transvasdk.utils.DebugMode;

import androidx.core.content.ContextCompat;
public class TransSpeechRecognizer extends TransVAFeature {
    public static final String TAG = "VASports-SpeechRecognizer";

    /**
     * volatile so that the double-checked locking in getInstance never hands out an instance
     * before it is fully set.
     */
    private static volatile TransSpeechRecognizer INSTANCE = null;

    private TransSpeechRecognizer(Context context) {
        super(context, "ASR");
        this.mContext = context;
    }

    /**
     * Only the context from the first call is kept; contexts passed to later calls are ignored.
     */
    public static TransSpeechRecognizer getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (TransSpeechRecognizer.class) {
                if (INSTANCE == null) {
                    TransSpeechRecognizer instance =  new TransSpeechRecognizer(context);
                    INSTANCE = instance;
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void init() {
        RecognizerDataThread dataThread = new RecognizerDataThread(mContext, this);
        setDataThread(dataThread);
        setSessionType(1);
        mDataThread.init();
    }

    @Override
    public void deInit() {
        // The session is destroyed first so that the recorder stops and the end result is queued
        // while the thread's dispatcher still exists.
        destroySession();
        mDataThread.deInit();
    }

    @Override
    public int startSessionInternal() {
        // 0 means the permission is granted
        if (ContextCompat.checkSelfPermission(mContext, "android.permission.RECORD_AUDIO") != 0) {
            Log.e(TAG, "startSession, has no audio permission");
            return 107;
        }

        return 0;
    }

    @Override
    public int stopSessionInternal() {
        return 0;
    }

    @Override
    public int destroySessionInternal() {
        return 0;
    }

    /**
     * Returns 102 when no result listener is set and 104 when there is no session of this type.
     * Otherwise it returns upLoadData's result, which is 0 when the data was sent.
     */
    public int sendAudioBuffer(byte[] buffer) {

        if (DebugMode.DEBUG) {
            Log.d(TAG, "send AudioBuffer to remote queue");
        }

        if (mDataThread.getResultListener() == null) {
            Log.e(TAG, "sendAudioBuffer, result listener is null.");
            return 102;
        }

        if (mSessionManager.getSession(mSessionType) == null) {
            Log.e(TAG, "sendAudioBuffer, session is null.");
            return 104;
        }

        return mDataThread.upLoadData(buffer);
    }
}
